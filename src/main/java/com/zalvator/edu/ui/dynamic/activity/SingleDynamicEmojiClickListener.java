/*
 * Forwards each debounced click to SingleDynamicActivity.onEmojiClicked; DebouncingOnClickListener
 * filters rapid repeat clicks before it calls doClick.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingleDynamicEmojiClickListener extends DebouncingOnClickListener {
  final SingleDynamicActivity_ViewBinding binding;

  final SingleDynamicActivity activity;

  SingleDynamicEmojiClickListener(SingleDynamicActivity_ViewBinding binding,
      SingleDynamicActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // Emoji clicks go to their own handler, unlike the two listeners that call onViewClicked.
    activity.onEmojiClicked(view);
  }
}
