/*
 * Supplies the menu for DynamicActivity and handles its two items. It reads and writes the
 * activity's fields directly, so it must live in the activity's package.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MenuCallback;
import com.zalvator.edu.widget.popup.DynamicItemListener;

/**
 * 动态菜单的回调类
 */
class DynamicMenuCallback implements MenuCallback {
    final DynamicActivity activity;

    DynamicMenuCallback(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_dynamic;
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        return true;
    }

    /**
     * The release item opens DynamicReleaseActivity for a result under
     * DynamicActivity.REQUEST_DYNAMIC. The type item creates the activity's DynamicItemListener on
     * first use, registers the activity as its listener, and reuses it after that. Any other id
     * returns false, meaning the item was not handled here.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_dynamic_release) {
            activity.startActivityForResult(new Intent(activity.context,
                    DynamicReleaseActivity.class), DynamicActivity.REQUEST_DYNAMIC);
            return true;
        } else if(id == R.id.menu_dynamic_type) {
            if (activity.dynamicListener == null) {
                activity.dynamicListener = new DynamicItemListener(activity.context);
                activity.dynamicListener.setListener(activity);
            }
            activity.dynamicListener.show(activity.getDynamicType());
            return true;
        }
        return false;
    }
}
