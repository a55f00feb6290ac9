/*
 * Binds the required recycle_dynamic_inform XRecyclerView to DynamicInformActivity.recycle. On
 * unbind it nulls the field before the base unbind; unbinding twice throws IllegalStateException.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zhouyou.recyclerview.XRecyclerView;

public class DynamicInformActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicInformActivity target;

  @UiThread
  public DynamicInformActivity_ViewBinding(DynamicInformActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic_inform, "field 'recycle'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicInformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;

    super.unbind();
  }
}
