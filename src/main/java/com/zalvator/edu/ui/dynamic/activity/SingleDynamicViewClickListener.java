/*
 * Forwards each debounced click to SingleDynamicActivity.onViewClicked with the clicked view;
 * DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingleDynamicViewClickListener extends DebouncingOnClickListener {
  final SingleDynamicActivity_ViewBinding binding;

  final SingleDynamicActivity activity;

  SingleDynamicViewClickListener(SingleDynamicActivity_ViewBinding binding,
      SingleDynamicActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    activity.onViewClicked(view);
  }
}
