/*
 * Reports whether an EditText can scroll at all: direction 1 checks downward and -1 checks upward.
 */
package com.zalvator.edu.utils;

import android.widget.EditText;

/**
 * 滚动判断
 */
public class ScrollUtil {

    /**
     * 输入框的内容超出可见高度、能够上下滚动时为 true
     */
    public static boolean isScrollable(EditText editText) {
        return editText.canScrollVertically(1) || editText.canScrollVertically(-1);
    }
}
