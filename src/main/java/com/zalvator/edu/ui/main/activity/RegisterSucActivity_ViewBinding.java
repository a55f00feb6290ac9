/*
 * Binds RegisterSucActivity's single button to a debounced listener and clears it on unbind. The
 * button view is kept only so that unbind can detach its listener.
 */
package com.zalvator.edu.ui.main.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class RegisterSucActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterSucActivity target;

  private View viewClickView;

  @UiThread
  public RegisterSucActivity_ViewBinding(RegisterSucActivity target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_make_experience, "method 'onViewClicked'");
    viewClickView = view;
    view.setOnClickListener(new RegisterSucClickListener(this, target));
  }

  @Override
  public void unbind() {
    // target serves as the bound flag, so calling unbind twice throws instead of clearing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClickView.setOnClickListener(null);
    viewClickView = null;

    super.unbind();
  }
}
