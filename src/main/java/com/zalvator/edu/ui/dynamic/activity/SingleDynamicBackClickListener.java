/*
 * Forwards each debounced click to SingleDynamicActivity.onViewClicked with the clicked view;
 * DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingleDynamicBackClickListener extends DebouncingOnClickListener {
  final SingleDynamicActivity_ViewBinding binding;

  final SingleDynamicActivity activity;

  SingleDynamicBackClickListener(SingleDynamicActivity_ViewBinding binding,
      SingleDynamicActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // This is the same handler that SingleDynamicViewClickListener calls, so the handler gets the
    // clicked view and both listeners reach one method.
    activity.onViewClicked(view);
  }
}
