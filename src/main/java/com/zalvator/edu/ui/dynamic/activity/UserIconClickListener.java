/*
 * Set by UserInfoActivity_ViewBinding on the iv_user_icon view, this listener forwards each
 * debounced click to UserInfoActivity.onViewClicked, which opens the avatar preview.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserIconClickListener extends DebouncingOnClickListener {
  final UserInfoActivity_ViewBinding binding;

  final UserInfoActivity activity;

  UserIconClickListener(UserInfoActivity_ViewBinding binding, UserInfoActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    activity.onViewClicked(view);
  }
}
