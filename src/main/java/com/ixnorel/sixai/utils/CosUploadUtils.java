package com.ixnorel.sixai.utils;

import com.google.gson.JsonObject;
import com.ixnorel.sixai.http.HttpManager;
import com.ixnorel.sixai.interfaces.http.UploadApi;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uploads a file to the picture store: a short-lived credential and the upload address come from
 * UploadApi.uploadFiles, then the file is put there. The listener is called on a background
 * thread.
 */
public class CosUploadUtils {
    private final String folder;

    /**
     * @param folder 存储目录, e.g. picture or avatar
     */
    public CosUploadUtils(String folder) {
        this.folder = folder;
    }

    /**
     * @param name        file name in the store
     * @param contentType the file's type; null sends it as image/png
     */
    public void uploadFile(final File file, String name, final String contentType, final CosUploadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("folder", folder);
        map.put("fileName", name);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        HttpManager.getApiService(UploadApi.class).uploadFiles(body)
                .subscribeOn(Schedulers.io())
                .subscribe(sts -> {
                    String url = put(file, contentType, sts);
                    if (url == null) {
                        listener.onFile(file);
                    } else {
                        listener.onSuccess(url);
                    }
                }, throwable -> {
                    LogUtils.e("CosUploadUtils", throwable.getMessage());
                    listener.onFile(file);
                });
    }

    /**
     * @return the stored file's URL, or null when the credential was refused or the put failed
     */
    private String put(File file, String contentType, JsonObject sts) throws Exception {
        if (sts.get("status").getAsInt() != 0 || !file.isFile()) {
            return null;
        }
        JsonObject data = sts.getAsJsonObject("data");
        Request request = new Request.Builder()
                .url(data.get("uploadUrl").getAsString())
                .header("x-upload-credential", data.get("credential").getAsString())
                .put(RequestBody.create(MediaType.parse(contentType == null ? "image/png" : contentType), file))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() ? data.get("fileUrl").getAsString() : null;
        }
    }

    public interface CosUploadListener {
        void onSuccess(String url);

        void onFile(File file);
    }

    /**
     * For callers that only act on success.
     */
    public abstract static class CosUploadSuccessListener implements CosUploadListener {
        @Override
        public void onFile(File file) {
        }
    }
}
