/*
 * Retrofit service with one POST that sends a caller-built body, forces a JSON Content-type header
 * and returns the response as an untyped Gson JsonObject.
 */
package com.ixnorel.sixai.interfaces.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UploadApi {
    /**
     * 获取文件sts凭证
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("fileService/api/v1/file/sts")
    Observable<JsonObject> uploadFiles(@Body RequestBody body);

}
