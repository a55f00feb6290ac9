/*
 * Locks a button while a CountDownTimer runs, labelling it with finishString and the seconds left.
 * When the timer ends it restores normalStr, re-enables the button and calls the finish listener
 * if one is set. Call start after construction.
 */
package com.tencent.qcloud.helper;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButtonHelper {
	private Button button;
	private CountDownTimer countDownTimer;
	private OnFinishListener listener;
	public CountDownButtonHelper(final Button button, final String normalStr, final String finishString, int maxCountSeconds, int mCountdownInterval) {
		this.button = button;
		countDownTimer = new CountDownTimer(maxCountSeconds * 1000, mCountdownInterval*1000-10) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Adding 15 ms before dividing keeps an early tick on the whole second: 59990 ms
				// left gives 60005/1000 = 60.
				button.setText(finishString + "(" + (millisUntilFinished + 15) / 1000 + ")");
			}
			@Override
			public void onFinish() {
				button.setEnabled(true);
				button.setText(normalStr);
				if(listener != null){
					listener.finish();
				}
			}
		};
	}

	public void start() {
		button.setEnabled(false);
		countDownTimer.start();
	}
	
	public void setOnFinishListener(OnFinishListener listener){
		this.listener = listener;
	}
	
	public interface OnFinishListener{
		void finish();
	}

}
