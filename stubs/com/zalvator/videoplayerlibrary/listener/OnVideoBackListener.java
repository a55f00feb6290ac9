/*
 * Stand-in for the player module's OnVideoBackListener (com.zalvator.videoplayerlibrary, the maker's own module,
 * not served on Maven Central): told when the controller's back button is tapped.
 */
package com.zalvator.videoplayerlibrary.listener;

public interface OnVideoBackListener {
    void onBack();
}
