/*
 * Keeps the register form in step with the selected tab. Selecting a tab sets accountType, shows
 * that type's input box and code button while hiding the other's, focuses the shown box and clears
 * the code. Reselect and unselect do nothing.
 */
package com.zalvator.edu.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

class RegisterTabListener implements TabLayout.OnTabSelectedListener {
	
	final RegisterActivity registerActivity;
	
	RegisterTabListener(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}
	
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}
	
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Position 0 is phone and 1 is email. Any other position changes nothing here, yet still
		// clears the code box below.
		switch (tab.getPosition()) {
			case 0:
				registerActivity.accountType = 0;
				registerActivity.etPhone.setVisibility(View.VISIBLE);
				registerActivity.etEmail.setVisibility(View.GONE);
				registerActivity.tvPhoneAuthCode.setVisibility(View.VISIBLE);
				registerActivity.tvEmailAuthCode.setVisibility(View.GONE);
				// Focusing the newly shown box moves input away from the one just hidden.
				registerActivity.etPhone.setFocusable(true);
				registerActivity.etPhone.requestFocus();
				break;
			case 1:
				registerActivity.accountType = 1;
				registerActivity.etPhone.setVisibility(View.GONE);
				registerActivity.etEmail.setVisibility(View.VISIBLE);
				registerActivity.tvPhoneAuthCode.setVisibility(View.GONE);
				registerActivity.tvEmailAuthCode.setVisibility(View.VISIBLE);
				registerActivity.etEmail.setFocusable(true);
				registerActivity.etEmail.requestFocus();
				break;
		}
		// The code box is cleared on every selection, so a code typed under one tab is not
		// submitted under the other.
		registerActivity.etAuthCode.setText("");
	}
}
