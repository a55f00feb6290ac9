/*
 * Handles the register reply. Success stores the account identifier and password in preferences
 * and opens the success screen, while failure only toasts the message.
 */
package com.zalvator.edu.ui.main.activity;

import android.content.Intent;

import com.zalvator.edu.utils.PreferenceUtils;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.Objects;

class RegisterCallback implements HttpCallback<String> {
	
	final RegisterActivity registerActivity;
	
	RegisterCallback(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onSuccess(String result) {
		// The stored userName is the phone or email text, chosen by accountType when the reply
		// arrives. For example, accountType 1 stores the email box's text, not the typed user
		// name.
		String userName = Objects.requireNonNull((registerActivity.accountType == 0) ? registerActivity.etPhone.getText() : registerActivity.etEmail.getText()).toString();
		PreferenceUtils.saveObject("userName", userName);
		PreferenceUtils.saveObject("userPwd", registerActivity.etUserPwd.getText().toString());
		registerActivity.startActivity(new Intent(registerActivity, RegisterSucActivity.class));
	}
	
	@Override
	public void onFailure(String errorMsg) {
		registerActivity.showToast(errorMsg);
	}
}
