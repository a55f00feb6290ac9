/*
 * Routes a click on a CollectionActivity view to its onViewClicked handler, while the ButterKnife
 * debouncing base ignores repeat clicks arriving before clicking is re-enabled.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectionClickListener extends DebouncingOnClickListener {
  final CollectionActivity_ViewBinding binding;
  final CollectionActivity activity;

  CollectionClickListener(CollectionActivity_ViewBinding binding, CollectionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
