/*
 * Stand-in for the player module's VideoPlayerListener (com.zalvator.videoplayerlibrary, the maker's own module,
 * not served on Maven Central): the control listener the course screens implement (the calls of OnVideoControlListener).
 */
package com.zalvator.videoplayerlibrary.listener;

public interface VideoPlayerListener extends OnVideoControlListener {
}
