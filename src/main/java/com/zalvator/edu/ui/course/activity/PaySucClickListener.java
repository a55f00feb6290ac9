/*
 * Debounced click handler that sends a click on the bound view to the activity's onViewClicked,
 * without passing on which view was clicked.
 */
package com.zalvator.edu.ui.course.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaySucClickListener extends DebouncingOnClickListener {
  final PaySucActivity_ViewBinding binding;
  final PaySucActivity activity;

  PaySucClickListener(PaySucActivity_ViewBinding binding, PaySucActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
