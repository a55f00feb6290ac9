/*
 * Switches PwdChangeActivity between its two password-change fragments by the selected tab's label
 * text rather than its position, hiding one and showing the other in a single committed
 * transaction.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

class PwdChangeTabListener implements TabLayout.OnTabSelectedListener {

    final PwdChangeActivity activity;

    PwdChangeTabListener(PwdChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab with null or empty text becomes "", which matches neither label, so no fragment
        // changes.
        String sTab = TextUtils.isEmpty(tab.getText()) ? "" : tab.getText().toString();
        // Labels must match these strings exactly; a tab with different text leaves the fragments
        // as they are.
        if (sTab.equals("手动输入修改")) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // The branches mirror each other: the chosen tab's fragment is shown, the other hidden.
            ft.hide(activity.phoneFragment);
            ft.show(activity.pwdFragment);
            ft.commit();
        } else if (sTab.equals("手机验证码修改")) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.hide(activity.pwdFragment);
            ft.show(activity.phoneFragment);
            ft.commit();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Re-tapping the current tab does nothing, since its fragment is already the one shown.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
