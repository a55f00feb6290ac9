/*
 * Reacts to IM-SDK user status changes on the main screen. Being forced offline opens
 * DialogActivity. An expired signature shows a confirm dialog whose action toasts and logs out.
 */
package com.zalvator.edu.ui.main.activity;

import android.content.Intent;

import app.login.LoginManager;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.tencent.imsdk.TIMUserStatusListener;

class MainUserStatusListener implements TIMUserStatusListener {
	
	final MainActivity mainActivity;
	
	MainUserStatusListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onForceOffline() {
		mainActivity.startActivity(new Intent(mainActivity.context, DialogActivity.class));
	}
	
	@Override
	public void onUserSigExpired() {
		// 票据过期，需要重新登录
		ConfirmDialog.show(mainActivity.getString(R.string.tls_expire), () -> {
			mainActivity.showToast("票据过期，需要重新登录");
			LoginManager.getInstance().logout(mainActivity.context);
		});
	}
}
