/*
 * Forwards a click on one CourseFunctionActivity view to the activity's onViewClicked, after the
 * ButterKnife debouncing base has filtered out rapid repeat clicks on the main thread.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseInspectionClickListener extends DebouncingOnClickListener {
  final CourseFunctionActivity_ViewBinding binding;
  final CourseFunctionActivity activity;

  ReleaseInspectionClickListener(CourseFunctionActivity_ViewBinding binding,
      CourseFunctionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
