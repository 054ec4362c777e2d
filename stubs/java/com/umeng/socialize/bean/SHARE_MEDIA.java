// A plain stand-in for the com.umeng.socialize share platforms (SHARE_MEDIA), for this app's calls:
// WeChat chat and WeChat moments.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
