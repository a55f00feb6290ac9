/*
 * Binds UserDynamicActivity's list view to its recycle field and clears it again in unbind, which
 * throws if called a second time.
 */
package com.zalvator.edu.ui.message.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zhouyou.recyclerview.XRecyclerView;

public class UserDynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserDynamicActivity target;

  public UserDynamicActivity_ViewBinding(UserDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field description if the layout has no such id or the view is not an
    // XRecyclerView.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic_mine, "field 'recycle'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recycle = null;

    super.unbind();
  }
}
