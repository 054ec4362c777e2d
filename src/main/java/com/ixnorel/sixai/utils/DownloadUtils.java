/*
 * Downloads a URL to a file path on a new thread with OkHttp, streaming the body in 8 KB chunks.
 * The listener first gets onStart, then onProgress each time the whole percent changes, then
 * onFinish with the absolute path, or onFail with the HTTP code or the exception message.
 */
package com.ixnorel.sixai.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: runs on its own thread and reports progress in percent.
 */
public class DownloadUtils {

    /**
     * The listener is called on the download thread.
     *
     * @param append true keeps what the file already holds and writes after it, false overwrites
     */
    public static void download(final String url, final String path, final boolean append, final DownloadListener target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                target.onStart();
                File file = new File(path);
                // Creates any missing parent folders; existing ones are left as they are.
                file.getParentFile().mkdirs();
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    // A non-success status such as 404 reports "HTTP 404" and opens no output
                    // file.
                    if (!response.isSuccessful() || body == null) {
                        target.onFail("HTTP " + response.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no length; rate then stays 0 for
                    // the whole download.
                    long total = body.contentLength();
                    long done = 0;
                    // Starts at -1 so the first chunk always reports, even when its rate is 0.
                    int lastRate = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // Multiplying before dividing keeps the integer percent exact: 4096 of
                            // 8192 bytes gives 409600 / 8192 = 50, and long arithmetic avoids
                            // overflow for large files.
                            int rate = total > 0 ? (int) (done * 100 / total) : 0;
                            if (rate != lastRate) {
                                lastRate = rate;
                                target.onProgress(rate);
                            }
                        }
                    }
                    target.onFinish(file.getAbsolutePath());
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null", so onFail never
                    // gets null.
                    target.onFail(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int rate);

        void onFinish(String path);

        void onFail(String errorInfo);
    }
}
