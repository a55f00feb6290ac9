/*
 * Relays a debounced click to RegisterActivity.onRegisterClicked without passing the clicked view;
 * the superclass drops rapid repeat clicks before doClick is called.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterButtonClickListener extends DebouncingOnClickListener {
  final RegisterActivity_ViewBinding binding;

  final RegisterActivity activity;

  RegisterButtonClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onRegisterClicked();
  }
}
