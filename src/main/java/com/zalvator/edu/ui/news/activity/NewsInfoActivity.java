/*
 * Shows a web page inside a WebView, taking the address from the "url" Intent extra that start()
 * puts in. The menu icon opens a share popup. That popup is created on the first tap, registered
 * with this activity as its share listener, and reused afterwards. onShare only shows a fixed
 * toast. The page runs with JavaScript enabled.
 */
package com.zalvator.edu.ui.news.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.widget.popup.NewsPopupWindow;

public class NewsInfoActivity extends BaseActivity implements NewsPopupWindow.ShareListener {

    @BindView(R.id.fl_progress) LinearLayout flProgress;
    @BindView(R.id.web_view) WebView mWebView;

    private String url;

    private NewsPopupWindow shareDialog;

    /**
     * Callers must open this screen through start so the "url" extra is present; otherwise url is
     * null when the page loads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NewsInfoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Returns no presenter; this screen talks to no presenter layer.
        return null;
    }

    @Override
    protected void initView() {
        // The url must be read before initWebView, which loads it.
        url = getIntent().getStringExtra("url");
        setMenuIcon(R.mipmap.ic_menu_type, v -> {
            if (shareDialog == null) {
                shareDialog = new NewsPopupWindow(context);
                shareDialog.setShareListener(this);
            }
            shareDialog.showAtRightOf(getMenuView());
        });
        initWebView();
    }

    /**
     * Holds the page title for use elsewhere; nothing in this class assigns it.
     */
    String pageTitle;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new NewsWebChromeClient(this));
        mWebView.setWebViewClient(new NewsWebViewClient(this));
    }

    @Override
    protected void onDestroy() {
        // The null check skips destroy when no WebView is bound. Destroying it before
        // super.onDestroy frees it while the activity is still being torn down.
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onShare() {
        showToast("分享");
    }
}
