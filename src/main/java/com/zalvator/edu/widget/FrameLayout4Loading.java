/*
 * Shows a centred placeholder text over the frame's content, or hides it. The placeholder view is
 * created on the first showLoading, added once, and after that only shown or hidden. hideLoading
 * before any showLoading does nothing.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvator.edu.R;

/**
 * 内容容器：showLoading 时在内容上方居中显示“暂无数据”占位（列表为空或请求失败时调用），hideLoading 时隐藏
 */
public class FrameLayout4Loading extends FrameLayout {

    private TextView emptyView;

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
        // Built only once, so repeated calls never add a second view.
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText(R.string.empty_data);
            emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        emptyView.setVisibility(View.VISIBLE);
        // Raises the placeholder above children added after it, so it stays over content that is
        // loaded later.
        emptyView.bringToFront();
    }

    public void hideLoading() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
