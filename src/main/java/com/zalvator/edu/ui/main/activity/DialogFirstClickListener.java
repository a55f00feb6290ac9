/*
 * Click handler that ButterKnife's debouncing base class calls for each accepted click. It
 * forwards the clicked view to the dialog activity's shared onViewClicked handler.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogFirstClickListener extends DebouncingOnClickListener {
  final DialogActivity_ViewBinding bindingOwner;

  final DialogActivity dialogActivity;

  DialogFirstClickListener(DialogActivity_ViewBinding bindingOwner,
      DialogActivity dialogActivity) {
    super();
    this.bindingOwner = bindingOwner;
    this.dialogActivity = dialogActivity;
  }

  @Override
  public void doClick(View view) {
    dialogActivity.onViewClicked(view);
  }
}
