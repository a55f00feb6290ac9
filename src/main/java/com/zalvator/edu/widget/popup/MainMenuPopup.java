package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvator.edu.R;

/**
 * 文件描述：主页更多菜单popup
 */
public class MainMenuPopup extends PopupWindow implements View.OnClickListener {

    private final View contentView;
    private MainMenuListener listener;

    public MainMenuPopup(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_main_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popup_menu_window_anim);
        contentView.findViewById(R.id.tv_release_dynamic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_release_post).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_friend).setOnClickListener(this);
        contentView.findViewById(R.id.tv_scan).setOnClickListener(this);
        contentView.findViewById(R.id.tv_help).setOnClickListener(this);
    }

    public void setListener(MainMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Drops down below the anchor, right-aligned with it.
     */
    public void showAtAnchor(View anchor) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth(), 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_release_dynamic:
                listener.onReleaseDynamic();
                break;
            case R.id.tv_release_post:
                listener.onTimeout();
                break;
            case R.id.tv_add_friend:
                listener.onSelectAll();
                break;
            case R.id.tv_scan:
                listener.onScan();
                break;
            case R.id.tv_help:
                listener.onHelp();
                break;
        }
    }

    /**
     * 发布动态、发布帖子、添加朋友、扫一扫、帮助与反馈
     */
    public interface MainMenuListener {
        void onReleaseDynamic();

        void onTimeout();

        void onSelectAll();

        void onScan();

        void onHelp();
    }
}
