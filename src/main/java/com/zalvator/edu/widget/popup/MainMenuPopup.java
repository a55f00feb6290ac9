/*
 * Five-item menu on AnchorMenuPopup in which the popup itself handles the clicks of every item. A
 * click dismisses it and, when a MainMenuListener is set, the clicked view's id selects the method
 * to run.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.view.View;

import com.zalvator.edu.R;

/**
 * 文件描述：主页更多菜单popup
 */
public class MainMenuPopup extends AnchorMenuPopup implements View.OnClickListener {

    private MainMenuListener listener;

    public MainMenuPopup(Context context) {
        super(context, R.layout.popup_main_menu);
        // Registering this object on each item routes all five clicks through onClick below.
        contentView.findViewById(R.id.tv_release_dynamic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_release_post).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_friend).setOnClickListener(this);
        contentView.findViewById(R.id.tv_scan).setOnClickListener(this);
        contentView.findViewById(R.id.tv_help).setOnClickListener(this);
    }

    public void setListener(MainMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closing comes first and is unconditional, so even a click with no listener hides the
        // menu.
        dismiss();
        if (listener == null) {
            return;
        }
        // Each case maps one item id to one listener method; a view id with no case only closes
        // the menu.
        switch (v.getId()) {
            case R.id.tv_release_dynamic:
                listener.onReleaseDynamic();
                break;
            case R.id.tv_release_post:
                listener.onReleasePost();
                break;
            case R.id.tv_add_friend:
                listener.onAddFriend();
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

        void onReleasePost();

        void onAddFriend();

        void onScan();

        void onHelp();
    }
}
