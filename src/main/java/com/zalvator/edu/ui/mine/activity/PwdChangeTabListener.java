package com.zalvator.edu.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

/**
 * Switches between PwdChangeActivity's phone and password fragments based on the tab label.
 */
class PwdChangeTabListener implements TabLayout.OnTabSelectedListener {

    final PwdChangeActivity activity;

    PwdChangeTabListener(PwdChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(TabLayout.Tab tab) {
        // A tab with no text becomes "" and matches neither label, so nothing changes.
        String sTab = TextUtils.isEmpty(tab.d()) ? "" : tab.d().toString();
        // Labels are compared as exact text, so renaming a tab changes which branch runs.
        if (sTab.equals("手动输入修改")) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // The branches mirror each other: one fragment goes to a, the other to c.
            ft.a(activity.phoneFragment);
            ft.c(activity.pwdFragment);
            ft.a();
        } else if (sTab.equals("手机验证码修改")) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.a(activity.pwdFragment);
            ft.c(activity.phoneFragment);
            ft.a();
        }
    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void a(TabLayout.Tab tab) {

    }
}
