/*
 * Debounced click listener that forwards each accepted tap, with its view, to the held activity's
 * onConfirmClicked; the binding reference is only stored.
 */
package com.zalvator.edu.ui.course.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmListener extends DebouncingOnClickListener {
  final VideoCacheActivity_ViewBinding binding;
  final VideoCacheActivity activity;

  ConfirmListener(VideoCacheActivity_ViewBinding binding, VideoCacheActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onConfirmClicked(view);
  }
}
