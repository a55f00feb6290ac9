/*
 * Connects the OK and cancel buttons to DialogActivity.onViewClicked, which tells them apart by
 * view id. DebouncingOnClickListener drops a click that comes too soon after the previous one, so
 * a double tap cannot start two logins. unbind clears the listeners and references, and a second
 * unbind throws.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  private View btnOkView;
  private View btnCancelView;

  public DialogActivity_ViewBinding(DialogActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks the id; the quoted text only names the binding
    // in that error.
    btnOkView = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnCancelView = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so this check makes a second call fail instead of clearing
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
