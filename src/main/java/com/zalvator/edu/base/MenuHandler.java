/*
 * Callback that BaseActivity uses to inflate, prepare and handle its options menu.
 */
package com.zalvator.edu.base;

import android.view.Menu;
import android.view.MenuItem;

/**
 * 处理菜单显示和菜单点击 的处理接口
 */

public interface MenuHandler {
    int getMenuResId();

    boolean prepareMenu(Menu menu);

    boolean handleMenuItem(MenuItem item);
}
