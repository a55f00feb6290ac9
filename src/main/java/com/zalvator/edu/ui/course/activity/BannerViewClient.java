/*
 * Keeps link navigation inside the same WebView.
 */
package com.zalvator.edu.ui.course.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Banner 网页的 WebViewClient：网页中的链接在本页面内打开
 */
class BannerViewClient extends WebViewClient {

    private final Activity activity;

    BannerViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true stops the WebView from handing the link to
        // another app, so links open in this view.
        view.loadUrl(url);
        return true;
    }
}
