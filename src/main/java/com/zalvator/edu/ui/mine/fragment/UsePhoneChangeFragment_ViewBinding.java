package com.zalvator.edu.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

/**
 * Connects UsePhoneChangeFragment's fields to its layout and attaches a click listener to the
 * confirm view. On unbind it releases both the fields and the listener.
 */
public class UsePhoneChangeFragment_ViewBinding implements Unbinder {
  private UsePhoneChangeFragment target;

  /**
   * Kept so unbind can detach the listener it attached.
   */
  private View confirmView;

  @UiThread
  public UsePhoneChangeFragment_ViewBinding(final UsePhoneChangeFragment target, View source) {
    this.target = target;

    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
    View view;
    // The error description names onConfirmClicked, the method this view is bound to, in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    // The listener is given both this binding and the target.
    view.setOnClickListener(new UsePhoneChangeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UsePhoneChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws.
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvSendVerificationCode = null;
    target.etVerificationCode = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;

    // Removing the listener stops clicks on a leftover view from reaching the unbound fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
