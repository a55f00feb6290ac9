/*
 * Debounced click listener that passes each click on to FeedbackActivity.onViewClicked(), ignoring
 * which view was clicked, and holds the view binding alongside that target.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackClickListener extends DebouncingOnClickListener {
  final FeedbackActivity_ViewBinding binding;

  final FeedbackActivity target;

  FeedbackClickListener(FeedbackActivity_ViewBinding binding, FeedbackActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onViewClicked();
  }
}
