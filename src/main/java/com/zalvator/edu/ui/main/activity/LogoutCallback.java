/*
 * Handles the IM-SDK logout result for the control screen. Only on success does it go on to
 * LoginManager's own logout. Failure shows a logout-failed toast and goes no further.
 */
package com.zalvator.edu.ui.main.activity;

import app.login.LoginManager;

import com.zalvator.edu.R;
import com.tencent.imsdk.TIMCallBack;

class LogoutCallback implements TIMCallBack {
	
	final ControlActivity controlActivity;
	
	LogoutCallback(ControlActivity controlActivity) {
		this.controlActivity = controlActivity;
	}
	
	@Override
	public void onError(int i, String s) {
		controlActivity.showToast(controlActivity.getResources().getString(R.string.setting_logout_fail));
		
	}
	
	@Override
	public void onSuccess() {
		LoginManager.getInstance().logout(controlActivity);
	}
}
