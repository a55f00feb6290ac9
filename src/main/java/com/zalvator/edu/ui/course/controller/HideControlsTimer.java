/*
 * A countdown that acts only when it ends: on finish it hides the controller's top and bottom
 * controls, and each tick is ignored.
 */
package com.zalvator.edu.ui.course.controller;

import android.os.CountDownTimer;

class HideControlsTimer extends CountDownTimer {
    final MyVideoPlayerController controller;

    HideControlsTimer(MyVideoPlayerController controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        controller.setTopBottomVisible(false);
    }
}
