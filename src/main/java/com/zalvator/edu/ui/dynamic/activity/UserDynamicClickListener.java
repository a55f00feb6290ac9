/*
 * Set by UserInfoActivity_ViewBinding on the ll_dynamic row, this listener forwards each debounced
 * click to UserInfoActivity.onViewClicked, which opens the user's dynamics once the profile has
 * loaded.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserDynamicClickListener extends DebouncingOnClickListener {
  final UserInfoActivity_ViewBinding binding;

  final UserInfoActivity activity;

  UserDynamicClickListener(UserInfoActivity_ViewBinding binding, UserInfoActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    activity.onViewClicked(view);
  }
}
