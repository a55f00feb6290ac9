/*
 * Stand-in for the player module's OnVideoControlListener (com.zalvator.videoplayerlibrary, the maker's own module,
 * not served on Maven Central): told which controller action was tapped (2007 share, 2008 cache).
 */
package com.zalvator.videoplayerlibrary.listener;

public interface OnVideoControlListener {
    void onVideoControl(int type);
}
