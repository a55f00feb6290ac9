/*
 * Binds the activity's four views into its fields and connects the confirm button to onViewClicked
 * through a debouncing listener, so a rapid second tap is dropped. The superclass binding runs
 * first in the constructor and is released last in unbind. Each required lookup throws if the
 * layout lacks that id.
 */
package com.zalvator.edu.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View btnConfirmView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    // The confirm button is looked up once and used both for the btnConfirm field and as the click
    // target kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after the binding's own target has been set to null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPwd = null;
    target.btnConfirm = null;
    target.tvHint = null;

    // The listener is removed so the view no longer calls into the activity after unbind.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // Called last, so the base class releases its bindings after this subclass's.
    super.unbind();
  }
}
