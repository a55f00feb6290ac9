/*
 * Forwards a debounced click to RegisterActivity.onPhoneCodeClicked and ignores the clicked view;
 * the superclass drops rapid repeat clicks before doClick is reached.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneCodeClickListener extends DebouncingOnClickListener {
  final RegisterActivity_ViewBinding binding;

  final RegisterActivity activity;

  PhoneCodeClickListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPhoneCodeClicked();
  }
}
