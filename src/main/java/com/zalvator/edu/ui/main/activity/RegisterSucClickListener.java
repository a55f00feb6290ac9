/*
 * Relays a debounced click to RegisterSucActivity.onViewClicked, which takes no arguments, so the
 * clicked view is dropped; the superclass filters rapid repeat clicks first.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSucClickListener extends DebouncingOnClickListener {
  final RegisterSucActivity_ViewBinding binding;

  final RegisterSucActivity activity;

  RegisterSucClickListener(RegisterSucActivity_ViewBinding binding, RegisterSucActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
