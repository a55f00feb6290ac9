/*
 * Passes clicks from a bound view to SettingActivity's onViewClicked, using ButterKnife's
 * debouncing base class so rapid repeat taps are dropped.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding bindingOuter;
    final SettingActivity settingActivity;

    SettingClickListener(SettingActivity_ViewBinding bindingOuter, SettingActivity settingActivity) {
        this.bindingOuter = bindingOuter;
        this.settingActivity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed along so onViewClicked can tell which control fired.
        this.settingActivity.onViewClicked(view);
    }
}
