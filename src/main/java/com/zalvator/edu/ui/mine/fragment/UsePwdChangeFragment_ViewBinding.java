/*
 * Binds UsePwdChangeFragment to its layout by hand, in the style of ButterKnife. The constructor
 * fills the three password fields and attaches the confirm click listener. unbind reverses this
 * and may run only once.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

public class UsePwdChangeFragment_ViewBinding implements Unbinder {
  private UsePwdChangeFragment target;

  private View confirmView;

  @UiThread
  public UsePwdChangeFragment_ViewBinding(UsePwdChangeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // without these views fails at bind time.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    // The button is kept in a field so that unbind can detach its listener later.
    confirmView = view;
    view.setOnClickListener(new UsePwdChangeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UsePwdChangeFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;

    // Detaching the listener breaks the view's reference to the fragment through the click
    // handler.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
