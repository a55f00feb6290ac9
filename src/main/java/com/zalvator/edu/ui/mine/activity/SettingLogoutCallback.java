/*
 * Receives the outcome of an IM logout for SettingActivity: on failure it shows a localized
 * message, on success it has LoginManager log the activity out.
 */
package com.zalvator.edu.ui.mine.activity;

import app.login.LoginManager;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.tencent.imsdk.TIMCallBack;

class SettingLogoutCallback implements TIMCallBack {
  final SettingActivity activity;

  SettingLogoutCallback(SettingActivity activity) {
    this.activity = activity;
  }

  /**
   * The error code and description are ignored; the user always sees the same fixed failure
   * string.
   */
  @Override
  public void onError(int code, String desc) {
    BaseActivity baseActivity = activity;
    String message = baseActivity.getResources().getString(R.string.setting_logout_fail);
    baseActivity.showMessage(message);
  }

  @Override
  public void onSuccess() {
    LoginManager.getInstance().logout(activity);
  }
}
