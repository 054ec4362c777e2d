/*
 * Shows a web page inside the app. It titles the screen from the intent, enables JavaScript and
 * keeps navigation inside the same WebView. It then exposes an AndroidInterface bound to this
 * WebView and this activity, and finally loads the given URL.
 */
package com.ixnorel.sixai.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.interfaces.AndroidInterface;

/**
 * 网页页面：loads "in_url" under the title bar titled "in_web_title"; pages reach the app through
 * the AndroidInterface object named "android".
 */
public class WebActivity extends BaseActivity {

    private WebView mWvWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        initTitleBar(getIntent().getStringExtra("in_web_title"));
        mWvWeb = findViewById(R.id.wv_web);
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        // 链接在当前WebView内打开，不跳转外部浏览器
        mWvWeb.setWebViewClient(new WebViewClient());

        AndroidInterface androidInterface = new AndroidInterface();
        androidInterface.setWebView(mWvWeb);
        androidInterface.setContext(this);
        // Pages call the interface's methods as window.android; it is registered before loadUrl so
        // that the first page can already use it.
        mWvWeb.addJavascriptInterface(androidInterface, "android");

        mWvWeb.loadUrl(getIntent().getStringExtra("in_url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        if (mWvWeb != null) {
            // Destroys the WebView before the activity is torn down, which frees its resources.
            mWvWeb.destroy();
        }
        super.onDestroy();
    }
}
