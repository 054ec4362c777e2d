/*
 * OkHttp interceptor that rebuilds every outgoing request. It adds fixed headers, any stored
 * cookies, an optional authorization token, and user-id and app-version headers. The rebuilt
 * request is then passed down the chain through chain.proceed.
 */
package com.ixnorel.sixai.http.interceptor;

import com.ixnorel.sixai.MyApplication;
import com.ixnorel.sixai.utils.DataStoreUtils;
import com.ixnorel.sixai.utils.PhoneUtils;
import com.ixnorel.sixai.utils.UserDataUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any Content-Type already on the request, while addHeader() appends, so
        // Connection or Accept-Encoding values already present end up duplicated.
        builder.header("Content-Type", "application/json")
                .addHeader("Connection", "close")
                .addHeader("Accept-Encoding", "identity");

        // With null as the default, no saved set means no Cookie headers at all. Otherwise each
        // stored string becomes its own Cookie header line.
        HashSet<String> cookieList = (HashSet<String>) DataStoreUtils.getStringSet("cookie", null);
        if (cookieList != null) {
            for (String cookie : cookieList) {
                builder.addHeader("Cookie", cookie);
            }
        }

        String token = UserDataUtils.getToken();
        // getToken() must not return null here, or isEmpty() throws. An empty token leaves the
        // request without an Authorization header.
        if (!token.isEmpty()) {
            builder.addHeader("Authorization", token);
        }
        builder.addHeader("System", "liuliuWrite");
        builder.addHeader("sys", "Android");
        builder.addHeader("uid", UserDataUtils.getUserId());
        builder.addHeader("version", PhoneUtils.getVersionName(MyApplication.getContext()));
        return chain.proceed(builder.build());
    }
}
