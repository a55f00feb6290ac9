/*
 * Drives seeking from the progress bar: a touch sets the controller's seeking flag, moves preview
 * the target position, and release resumes a paused player, seeks, clears the flag and restarts
 * the hide timer.
 */
package com.zalvator.edu.ui.course.controller;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MyVideoPlayerController controller;

    ProgressSeekListener(MyVideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The flag is set only between start and stop of a touch, so progress changes outside a
        // drag show no preview.
        if (controller.seeking) {
            controller.showChangePosition(controller.player.getDuration(), seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //再次播放
        if (controller.player.isBufferingPaused() || controller.player.isPaused()) {
            controller.player.restart();
        }

        long duration = controller.player.getDuration();
        // Progress is read as a percentage: a 200000 ms duration at progress 25 gives 50000 ms.
        long newPosition = (long) (duration * seekBar.getProgress() / 100f);
        controller.player.seekTo(newPosition);

        controller.hideChangePosition();
        controller.seeking = false;
        controller.startHideTimer();
    }
}
