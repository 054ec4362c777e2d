/*
 * Times each call through the rest of the OkHttp chain, logging one line before it and one after.
 */
package com.ixnorel.sixai.http.interceptor;

import com.ixnorel.sixai.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status and time of its response.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.i("--> " + request.method() + " " + request.url());
        // If proceed throws, only the request line gets logged.
        Response response = chain.proceed(request);
        // Elapsed nanoseconds divided by 1000000 give whole milliseconds, e.g. 2,500,000 ns is
        // logged as 2ms.
        LogUtils.i("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
