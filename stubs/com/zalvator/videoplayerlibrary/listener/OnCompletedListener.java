/*
 * Stand-in for the player module's OnCompletedListener (com.zalvator.videoplayerlibrary, the maker's own module,
 * not served on Maven Central): told when the video has played to its end.
 */
package com.zalvator.videoplayerlibrary.listener;

public interface OnCompletedListener {
    void onCompleted();
}
