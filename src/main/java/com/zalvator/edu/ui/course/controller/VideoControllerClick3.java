/*
 * Click adapter for one view of the video player controller; each accepted click is handed, with
 * its view, to onViewClicked.
 */
package com.zalvator.edu.ui.course.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoControllerClick3 extends DebouncingOnClickListener {
  final MyVideoPlayerController_ViewBinding binding;

  final MyVideoPlayerController controller;

  VideoControllerClick3(MyVideoPlayerController_ViewBinding binding, MyVideoPlayerController controller) {
    this.binding = binding;
    this.controller = controller;
  }

  @Override
  public void doClick(View view) {
    this.controller.onViewClicked(view);
  }
}
