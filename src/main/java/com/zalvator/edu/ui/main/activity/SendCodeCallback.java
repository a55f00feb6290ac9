/*
 * Handles the send-code reply. It starts the countdown matching accountType as read when the reply
 * arrives, and only the email path also shows a success toast. Failures toast the server message.
 */
package com.zalvator.edu.ui.main.activity;

import com.zalvator.edu.utils.net.HttpCallback;

class SendCodeCallback implements HttpCallback<String> {
	
	final RegisterActivity registerActivity;
	
	SendCodeCallback(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onSuccess(String result) {
		// Because accountType is read now, switching tabs before the reply starts the new tab's
		// timer, not the one for the code that was sent.
		if (registerActivity.accountType == 1) {
			registerActivity.showToast("发送成功");
			registerActivity.emailCodeTimer.start();
		} else if (registerActivity.accountType == 0) {
			registerActivity.phoneCodeTimer.start();
		}
		
	}
	
	@Override
	public void onFailure(String errorMsg) {
		registerActivity.showToast(errorMsg);
	}
}
