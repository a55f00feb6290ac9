/*
 * Reacts to the login manager's result for the login screen. On success it toasts, stores the
 * typed user name and password in preferences, and records the user name in the session singleton.
 * It then opens the main screen and finishes itself so that back does not return to login. On
 * error it only shows the message.
 */
package com.zalvator.edu.ui.main.activity;

import android.content.Intent;

import app.session.UserInfo;
import app.login.LoginManager;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.utils.PreferenceUtils;

class LoginCallback implements LoginManager.LoginListener {
	
	final LoginActivity loginActivity;
	
	LoginCallback(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	
	@Override
	public void onSuccess() {
		loginActivity.showToast(MyApplication.getContext().getString(R.string.login_success));
		PreferenceUtils.saveObject("userName", loginActivity.etUserName.getText().toString());
		PreferenceUtils.saveObject("userPwd", loginActivity.etUserPwd.getText().toString());
		// 保存当前用户名
		UserInfo.getInstance().setLoginUserName(loginActivity.etUserName.getText().toString());
		// 跳转到主页面
		loginActivity.startActivity(new Intent(loginActivity.context, MainActivity.class));
		loginActivity.finish();
	}
	
	@Override
	public void onError(int i, String s) {
		loginActivity.showToast(s);
	}
}
