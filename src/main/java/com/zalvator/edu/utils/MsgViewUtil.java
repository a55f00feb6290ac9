/*
 * Makes a badge view visible and sets a capped count on it: 7 shows "7", 100 or 150 shows "99+",
 * and 0 or a negative count shows empty text.
 */
package com.zalvator.edu.utils;

import android.view.View;

import com.flyco.tablayout.widget.MsgView;

/**
 * 未读数角标
 */
public class MsgViewUtil {

    /**
     * 显示未读数，超过 99 显示 99+；0 及以下只显示一个圆点
     */
    public static void showBadge(MsgView msgView, int num) {
        if (msgView == null) return;
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
        } else if (num > 99) {
            msgView.setText("99+");
        } else {
            msgView.setText(String.valueOf(num));
        }
    }
}
