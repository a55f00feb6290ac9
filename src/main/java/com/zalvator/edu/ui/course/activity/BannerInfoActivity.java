/*
 * Shows a web page whose address arrives as the "url" intent extra, which start puts into the
 * launch intent. initData reads the extra, enables JavaScript and automatic window opening, loads
 * the page and attaches chrome and view clients that hold this activity. onDestroy destroys the
 * WebView before the base class teardown runs.
 */
package com.zalvator.edu.ui.course.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;

public class BannerInfoActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;
    String title;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, BannerInfoActivity.class);
        // This key must match the one read in initData.
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_info;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new BannerChromeClient(this));
        mWebView.setWebViewClient(new BannerViewClient(this));
    }

    @Override
    protected void onDestroy() {
        // Guarded because the binding sets this field to null on unbind.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
