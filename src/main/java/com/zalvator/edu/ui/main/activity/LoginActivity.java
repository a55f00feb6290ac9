/*
 * Login form, prefilled from the saved user name and password. Confirm checks that both trimmed
 * fields are non-empty, then runs LoginManager's chain. On success it saves the credentials,
 * records the user name and opens MainActivity. On failure it shows the error message in the hint
 * view.
 */
package com.zalvator.edu.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.MyApplication;
import app.session.UserInfo;
import com.zalvator.edu.ui.main.LoginManager;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.ToastUtils;
import com.zalvator.edu.utils.StatusBarUtils;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.et_user_name)
  EditText etUserName;
  @BindView(R.id.et_user_pwd)
  EditText etUserPwd;
  @BindView(R.id.btn_confirm)
  Button btnConfirm;
  @BindView(R.id.tv_hint)
  TextView tvHint;

  @Override
  protected void initViews() {
    // After restartToSplash the saved password is empty, so only the name is filled in.
    String savedUsername = SharedPrefsUtils.getString(this, "userName");
    String savedPwd = SharedPrefsUtils.getString(this, "userPwd");
    etUserName.setText(savedUsername);
    etUserPwd.setText(savedPwd);
    // Puts the cursor at the end of the prefilled name, e.g. after "teacher01" rather than before
    // it.
    etUserName.setSelection(etUserName.getText().length());
    StatusBarUtils.setStatusBarColor(this, getStatusBarTint());
    StatusBarUtils.setLightStatusBar(this, true);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_login;
  }

  /**
   * No presenter; this screen calls LoginManager directly.
   */
  @Override protected BaseContract.Presenter createPresenter() {
    return null;
  }

  @OnClick(R.id.btn_confirm)
  public void onViewClicked() {
    // Hidden at the start of each attempt so an earlier error does not stay on screen.
    tvHint.setVisibility(View.INVISIBLE);
    String userName = etUserName.getText().toString().trim();
    String userPwd = etUserPwd.getText().toString().trim();
    // The check uses trimmed text, so "   " counts as empty and no request is sent.
    if (userName.length() == 0 || userPwd.length() == 0) {
      tvHint.setVisibility(View.VISIBLE);
      tvHint.setText(getString(R.string.username_or_pwd_not_null));
      return;
    }
    // 登录
    LoginManager.create(this).login(userName, userPwd, new LoginManager.LoginCallback() {
      @Override
      public void onSuccess() {
        ToastUtils.showToast(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.login_success));
        // 保存登录用户信息
        SharedPrefsUtils.putValue(activity, "userName", etUserName.getText().toString());
        // The saved values are the raw field text, not the trimmed strings sent to login;
        // loginWithSavedAccount later reads these.
        SharedPrefsUtils.putValue(activity, "userPwd", etUserPwd.getText().toString());
        UserInfo.getInstance().setLoginUserName(etUserName.getText().toString());
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so back from MainActivity does not return here.
        finish();
      }

      @Override
      public void onFailure(int errorCode, String errorMsg) {
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(errorMsg);
      }
    });
  }

}
