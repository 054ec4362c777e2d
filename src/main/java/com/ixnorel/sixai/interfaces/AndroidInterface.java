/*
 * Holds a WebView and a BaseActivity supplied through two setters, and stores these references
 * without reading them itself.
 */
package com.ixnorel.sixai.interfaces;

import android.webkit.WebView;

import com.ixnorel.sixai.base.BaseActivity;

public class AndroidInterface {
    private WebView webView;
    private BaseActivity context;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }
}
