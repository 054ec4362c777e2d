package com.ixnorel.sixai.http.interceptor;

import com.ixnorel.sixai.utils.DataStoreUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies a response sets, as the "cookie" string set that HttpHeaderInterceptor sends.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            DataStoreUtils.put("cookie", new HashSet<>(cookies));
        }
        return response;
    }
}
