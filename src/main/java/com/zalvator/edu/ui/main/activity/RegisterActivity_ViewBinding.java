/*
 * Binds RegisterActivity's views and click handlers to an inflated view tree, and undoes that
 * binding. The constructor looks up each required view by id and stores it in the activity's
 * fields. It also attaches debounced listeners to the two code buttons and the register button,
 * keeping those three views so unbind can detach them. unbind nulls every field it set, clears the
 * listeners, then lets the base binding clean up.
 */
package com.zalvator.edu.ui.main.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.InputEditText;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View phoneCodeView;

  private View emailCodeView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // The base binding runs first so the inherited views are bound before this class's own.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequired lookups throw if the id is absent from source. A layout missing
    // any of these ids therefore fails here instead of leaving a null field.
    target.tbType = Utils.findRequiredViewAsType(source, R.id.tb_type, "field 'tbType'", TabLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", InputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", InputEditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    View view;
    // Each code button is both a field and a click target. The view is found once, cast for the
    // field and reused for the listener, and the description string names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_phone_auth_code, "field 'tvPhoneAuthCode' and method 'onPhoneCodeClicked'");
    target.tvPhoneAuthCode = Utils.castView(view, R.id.tv_phone_auth_code, "field 'tvPhoneAuthCode'", TextView.class);
    phoneCodeView = view;
    view.setOnClickListener(new PhoneCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_email_auth_code, "field 'tvEmailAuthCode' and method 'onEmailCodeClicked'");
    target.tvEmailAuthCode = Utils.castView(view, R.id.tv_email_auth_code, "field 'tvEmailAuthCode'", TextView.class);
    emailCodeView = view;
    view.setOnClickListener(new EmailCodeClickListener(this, target));
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", InputEditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", InputEditText.class);
    target.etUserPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_user_pwd_again, "field 'etUserPwdAgain'", InputEditText.class);
    // The register button has no field, so its view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClicked'");
    registerView = view;
    view.setOnClickListener(new RegisterButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as a bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbType = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etAuthCode = null;
    target.tvPhoneAuthCode = null;
    target.tvEmailAuthCode = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.etUserPwdAgain = null;

    // Listeners are removed because they hold the activity, and the stored views are then dropped.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    emailCodeView.setOnClickListener(null);
    emailCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    // Base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
