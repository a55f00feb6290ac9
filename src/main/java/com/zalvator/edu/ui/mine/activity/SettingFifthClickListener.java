/*
 * Relays a debounced click to SettingActivity.onViewClicked along with the clicked view, so that
 * handler can tell from the view which setting was tapped.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingFifthClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;

  final SettingActivity activity;

  SettingFifthClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
