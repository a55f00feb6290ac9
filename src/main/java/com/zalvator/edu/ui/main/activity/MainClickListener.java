/*
 * Debounced click handler for the main screen. It forwards the clicked view to
 * MainActivity.onViewClicked, which can tell the bound views apart by that view.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding bindingOwner;

  final MainActivity mainActivity;

  MainClickListener(MainActivity_ViewBinding bindingOwner, MainActivity mainActivity) {
    super();
    this.bindingOwner = bindingOwner;
    this.mainActivity = mainActivity;
  }

  @Override
  public void doClick(View view) {
    mainActivity.onViewClicked(view);
  }
}
