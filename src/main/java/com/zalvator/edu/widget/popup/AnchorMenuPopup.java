/*
 * Shared base for the menu popups. The constructor inflates the given layout as content and sets
 * wrap-content size, outside-touch dismissal, focus, a transparent background and the menu
 * animation; showAtAnchor then places the popup under an anchor.
 */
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
 * 文件描述：菜单popup的共同部分：布局、窗口设置，在锚点下方右对齐弹出
 */
abstract class AnchorMenuPopup extends PopupWindow {

    protected final View contentView;

    AnchorMenuPopup(Context context, int layoutId) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popup_menu_window_anim);
    }

    /**
     * Drops down below the anchor, right-aligned with it.
     */
    public void showAtAnchor(View anchor) {
        // Measuring with UNSPECIFIED gives the content's natural width before it is shown; the x
        // offset of anchor width minus that width lines up the right edges, e.g. 100 - 160 = -60.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth(), 0);
    }
}
