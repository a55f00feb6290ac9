/*
 * Task that opens the live broadcast info screen. It reads the application-wide static liveId when
 * run() executes, not when the task is created.
 */
package com.zalvator.edu.ui.main.activity;

import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.live_broadcast.activity.LiveBroadcastInfoActivity;

class LiveBroadcastRunnable implements Runnable {
	
	final MainActivity mainActivity;
	
	LiveBroadcastRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void run() {
		LiveBroadcastInfoActivity.start(mainActivity.context, MyApplication.liveId);
	}
}
