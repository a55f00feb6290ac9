/*
 * Binds the single EditText of InputActivity's layout to its etInput field and clears it on
 * unbind. The constructor calls the base binding before its own lookup. unbind nulls the field
 * before the base unbind and throws if it is called twice.
 */
package com.zalvator.edu.ui.common.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class InputActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputActivity boundActivity;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target, View source) {
    super(target, source);
    boundActivity = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    InputActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.etInput = null;

    super.unbind();
  }
}
