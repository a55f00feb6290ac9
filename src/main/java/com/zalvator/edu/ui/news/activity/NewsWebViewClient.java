/*
 * Web view client for the news page that keeps link navigation inside the same WebView and shows
 * the activity's progress bar between page start and page finish.
 */
package com.zalvator.edu.ui.news.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 资讯内的链接在本页打开；开始加载时显示进度条，加载完成后隐藏
 */
class NewsWebViewClient extends WebViewClient {
    final NewsInfoActivity activity;

    NewsWebViewClient(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the page in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.flProgress.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Shares flProgress with the chrome client, so whichever callback runs last decides
        // whether the bar is visible.
        activity.flProgress.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
