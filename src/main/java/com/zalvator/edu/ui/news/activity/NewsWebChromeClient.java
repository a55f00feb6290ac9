/*
 * Chrome client for the news page that drives the activity's progress bar and title by writing the
 * activity's fields directly.
 */
package com.zalvator.edu.ui.news.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度：加载中显示进度条，完成后隐藏；网页标题显示在标题栏
 */
class NewsWebChromeClient extends WebChromeClient {
    final NewsInfoActivity activity;

    NewsWebChromeClient(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value below 100 keeps the bar shown, so it hides only when loading completes.
        activity.flProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Keeps the title in pageTitle as well as showing it in the title bar.
        activity.pageTitle = title;
        activity.setTitleText(title);
        super.onReceivedTitle(view, title);
    }
}
