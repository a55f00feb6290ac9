/*
 * Looks up the list, the IndexBar, the hint text and the count text by id and stores them in
 * StudentAttendanceActivity's fields. unbind nulls them and throws if called a second time; there
 * are no click handlers.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class StudentAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentAttendanceActivity target;

  public StudentAttendanceActivity_ViewBinding(StudentAttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if its id is missing
    // from the layout.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_attendance, "field 'recycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentAttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.tvTitleCount = null;

    super.unbind();
  }
}
