/*
 * Shows the loaded web page's title in the hosting screen's title bar.
 */
package com.zalvator.edu.ui.course.activity;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalvator.edu.base.BaseActivity;

/**
 * Banner 网页的 WebChromeClient：网页标题显示在标题栏
 */
class BannerChromeClient extends WebChromeClient {

    private final Activity activity;

    BannerChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only a BaseActivity has setTitleText, so for any other Activity the title is ignored.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setTitleText(title);
        }
    }
}
