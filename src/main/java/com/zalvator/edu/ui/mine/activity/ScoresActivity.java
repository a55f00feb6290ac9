/*
 * Shows a web page in a WebView, given a url and a title through Intent extras. launchWeb and
 * launchWithContent build the intent. initViews reads the extras, can add a toolbar action that
 * opens a second copy of this screen on content_url, and starts loading. The page's own title
 * replaces the passed title unless it looks like a web address, and it is applied to the toolbar
 * when a page finishes loading. A load error hides the WebView.
 */
package com.zalvator.edu.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.mine.group.ExamListPresenter;
import com.zalvator.edu.ui.mine.view.ClassView;

public class ScoresActivity extends BaseActivity implements ClassView {

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.fl_progress)
    LinearLayout flProgress;

    private String title;
    private String url;

    public static void launchWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, ScoresActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Setting show_content to true is what makes initViews add the right-hand toolbar action that
     * opens content_url.
     */
    public static void launchWithContent(Context context, String url, String title, String contents) {
        Intent intent = new Intent(context, ScoresActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("show_content", true);
        intent.putExtra("title", title);
        intent.putExtra("content_url", contents);
        context.startActivity(intent);
    }

    protected ExamListPresenter createPresenter() {
        return new ExamListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scores;
    }

    @Override
    protected void initViews() {
        boolean showContent = getIntent().getBooleanExtra("show_content", false);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (showContent) {
            String contentUrl = getIntent().getStringExtra("content_url");
            // The nested screen receives only a url extra, so its title stays null until the page
            // reports one.
            setRightText("案例再现", v -> {
                Intent intent = new Intent(activity, ScoresActivity.class);
                intent.putExtra("url", contentUrl);
                startActivity(intent);
            });
        }
        Log.e("post-----", url);
        loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //参数1:需要加载的网址
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                super.onReceivedTitle(view, titleStr);
                // A title that is itself an address, which a page without its own title may
                // report, is ignored. In that case the title passed in the intent stays.
                if (titleStr != null && !Patterns.WEB_URL.matcher(titleStr).matches()
                        && !URLUtil.isValidUrl(titleStr)) {
                    title = titleStr;
                }
            }
        });
        //参数2：将返回的webview浏览框链接设置为本地的webview不加载浏览器中
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // On an error the page is hidden and setLoading(true) is called; the progress
                // layout is not touched on this path.
                webView.setVisibility(View.GONE);
                setLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for each finished page, so following links inside the WebView also
                // updates the toolbar with the latest accepted title.
                flProgress.setVisibility(View.GONE);
                setToolbarTitle(title);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which releases its resources while the
        // activity is still being torn down.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The ClassView callback is left empty; this screen gets all its content from the WebView.
     */
    @Override
    public void onDataLoaded() {

    }
}
