package com.ixnorel.sixai.constant;

/**
 * Server addresses. IpUrl comes from the "sixai.server" setting (a system property) and points at
 * this machine unless set.
 */
public class IpConstants {
    public static final String IpUrl = System.getProperty("sixai.server", "http://localhost:8080/");

    /**
     * 隐私政策
     */
    public static final String PRIVACY_PROTOCOL = IpUrl + "privacy.html";

    /**
     * 用户协议
     */
    public static final String USER_PROTOCOL = IpUrl + "agreement.html";
}
