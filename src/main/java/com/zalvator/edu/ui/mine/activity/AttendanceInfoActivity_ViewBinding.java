/*
 * Connects the attendance detail list: the constructor finds the required RecyclerView by id and
 * assigns it to the activity's recycle field, and unbind clears it and then the base bindings.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class AttendanceInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceInfoActivity target;

  public AttendanceInfoActivity_ViewBinding(AttendanceInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_attendance, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttendanceInfoActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;

    super.unbind();
  }
}
