/*
 * Dialog-style screen that offers to log in again with the saved account. OK reruns LoginManager's
 * full login chain and returns RESULT_OK on success. Cancel logs out of IM. Every other outcome,
 * including the back key and a failed login or logout, ends at restartToSplash, which clears the
 * saved password and restarts at the splash screen.
 */
package com.zalvator.edu.ui.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.main.LoginManager;
import com.zalvator.edu.utils.ToastUtils;

public class DialogActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dialog);
    ButterKnife.bind(this);
    // Outside touches are ignored, so the user must choose one of the buttons or press back.
    setFinishOnTouchOutside(false);
  }

  @OnClick({R.id.btnOk, R.id.btnCancel}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnOk:
        // A failed relogin of any kind goes to the splash screen, not back to this dialog.
        LoginManager.create(this).loginWithSavedAccount(new LoginManager.LoginCallback() {
          @Override
          public void onSuccess() {
            ToastUtils.showToast(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.login_success));
            setResult(Activity.RESULT_OK);
            finish();
          }

          @Override
          public void onFailure(int errorCode, String errorMsg) {
            logoutToSplash();
          }
        });
        break;
      case R.id.btnCancel:
        // Logout success and failure both lead to the same cleanup, so an IM error never leaves
        // the user half logged in here.
        LoginManager.create(this).logout(new LoginManager.LoginCallback() {
          @Override
          public void onSuccess() {
            logoutToSplash();
          }

          @Override
          public void onFailure(int errorCode, String errorMsg) {
            logoutToSplash();
          }
        });
        break;
    }
  }

  @Override
  public void onBackPressed() {
    logoutToSplash();
  }

  private void logoutToSplash() {
    // Builds another manager only to run restartToSplash; its dialog is never shown.
    LoginManager.create(DialogActivity.this).restartToSplash(this);
  }
}
