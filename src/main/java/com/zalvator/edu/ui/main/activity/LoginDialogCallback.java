/*
 * Login result handler for the dialog screen. Success toasts and finishes the activity with
 * RESULT_OK for its caller. Failure calls dismissDialog, toasts the message and leaves the screen
 * open.
 */
package com.zalvator.edu.ui.main.activity;

import android.app.Activity;

import app.login.LoginManager;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

class LoginDialogCallback implements LoginManager.LoginListener {
	
	final DialogActivity dialogActivity;
	
	LoginDialogCallback(DialogActivity dialogActivity) {
		this.dialogActivity = dialogActivity;
	}
	
	@Override
	public void onSuccess() {
		ToastUtil.toastShortMessage(MyApplication.getContext().getString(R.string.login_success));
		dialogActivity.setResult(Activity.RESULT_OK);
		dialogActivity.finish();
	}
	
	@Override
	public void onError(int code, String msg) {
		dialogActivity.dismissDialog();
		ToastUtil.toastShortMessage(msg);
	}
}
