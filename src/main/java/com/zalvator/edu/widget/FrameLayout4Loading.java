package com.zalvator.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 内容容器：showLoading 时在内容上方居中显示进度圈
 */
public class FrameLayout4Loading extends FrameLayout {

    private ProgressBar loadingView;

    public FrameLayout4Loading(Context context) {
        super(context);
    }

    public FrameLayout4Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout4Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.bringToFront();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
