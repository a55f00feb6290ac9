/*
 * Stand-in for the player module's OnPlayOrPauseListener (com.zalvator.videoplayerlibrary, the maker's own module,
 * not served on Maven Central): told when the play/pause button pauses (true) or resumes (false) playback.
 */
package com.zalvator.videoplayerlibrary.listener;

public interface OnPlayOrPauseListener {
    void onPlayOrPause(boolean isPause);
}
