/*
 * Forwards each debounced click to ReleaseInspectionActivity.onViewClicked, so a burst of rapid
 * taps reaches the activity as one click.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseInspectionClickListener3 extends DebouncingOnClickListener {
  final ReleaseInspectionActivity_ViewBinding binding;

  final ReleaseInspectionActivity activity;

  ReleaseInspectionClickListener3(ReleaseInspectionActivity_ViewBinding binding,
      ReleaseInspectionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs only for clicks the debouncing base class lets through; the clicked view is passed on so
   * the activity can branch on it.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
