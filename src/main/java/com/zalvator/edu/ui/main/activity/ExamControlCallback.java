/*
 * Handles the exam-control network result for the control screen. A type of 0 closes the screen
 * with RESULT_OK and an end-of-exam toast, and any other type keeps it open with a try-again
 * toast.
 */
package com.zalvator.edu.ui.main.activity;

import android.app.Activity;

import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.utils.net.ResultCallback;

class ExamControlCallback implements ResultCallback<ExamControl> {
	
	final ControlActivity controlActivity;
	
	ExamControlCallback(ControlActivity controlActivity) {
		this.controlActivity = controlActivity;
	}
	
	@Override
	public void onSuccess(ExamControl data) {
		if (data.getType() == 0) {
			controlActivity.setResult(Activity.RESULT_OK);
			controlActivity.finish();
			controlActivity.showToast("考试结束，欢迎使用");
		} else {
			controlActivity.showToast("考核进行中，请稍后重试。。。");
		}
	}
	
	@Override
	public void onError(String errorMsg) {
		controlActivity.showToast(errorMsg);
	}
}
