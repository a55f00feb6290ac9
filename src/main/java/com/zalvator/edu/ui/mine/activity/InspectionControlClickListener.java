/*
 * Sends a click on another CourseFunctionActivity view into the same onViewClicked handler,
 * passing the clicked view so that one method can serve every bound view.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InspectionControlClickListener extends DebouncingOnClickListener {
  final CourseFunctionActivity_ViewBinding binding;
  final CourseFunctionActivity activity;

  InspectionControlClickListener(CourseFunctionActivity_ViewBinding binding,
      CourseFunctionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
