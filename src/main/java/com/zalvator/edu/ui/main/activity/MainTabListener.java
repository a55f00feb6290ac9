/*
 * Routes both tab selection and reselection to switchFragment with the tab's position. Tapping the
 * current tab again therefore still re-runs the switch.
 */
package com.zalvator.edu.ui.main.activity;

import com.flyco.tablayout.listener.OnTabSelectListener;

class MainTabListener implements OnTabSelectListener {
	
	final MainActivity mainActivity;
	
	MainTabListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onTabReselect(int pos) {
		mainActivity.switchFragment(pos);
	}
	
	@Override
	public void onTabSelect(int pos) {
		mainActivity.switchFragment(pos);
	}
	
	
}
