/*
 * Forwards each debounced click to SetGroupActivity.onViewClicked, so rapid repeat taps reach the
 * activity as one click.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetGroupClickListener1 extends DebouncingOnClickListener {
  final SetGroupActivity_ViewBinding binding;

  final SetGroupActivity activity;

  SetGroupClickListener1(SetGroupActivity_ViewBinding binding, SetGroupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called only for clicks the debouncing base class accepts; the view is passed on unchanged.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
