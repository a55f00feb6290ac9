/*
 * Debounced click handler for the login button. It calls LoginActivity.onViewClicked without
 * passing the view, so it serves a single button.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding bindingOwner;

  final LoginActivity loginActivity;

  LoginClickListener(LoginActivity_ViewBinding bindingOwner, LoginActivity loginActivity) {
    super();
    this.bindingOwner = bindingOwner;
    this.loginActivity = loginActivity;
  }

  @Override
  public void doClick(View view) {
    loginActivity.onViewClicked();
  }
}
