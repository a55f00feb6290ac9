/*
 * Stand-in for the player module's OnBufferingListener (com.zalvator.videoplayerlibrary, the maker's own module,
 * not served on Maven Central): told when playback stalls for buffering and when it goes on again.
 */
package com.zalvator.videoplayerlibrary.listener;

public interface OnBufferingListener {
    void onPlayerPaused();

    void onPlayerStarted();
}
