/*
 * HostnameVerifier whose verify() returns false for every hostname and session passed to it.
 */
package com.ixnorel.sixai.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SafeHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return false;
    }
}
