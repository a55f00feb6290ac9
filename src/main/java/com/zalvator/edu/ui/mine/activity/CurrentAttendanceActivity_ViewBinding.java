/*
 * Connects the current attendance screen's six views: the list, the index bar, the hint label, the
 * two count labels and the title frame. The constructor finds each required view by id with its
 * type and assigns it to the activity field; unbind nulls the same six fields, then lets the base
 * binding finish.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class CurrentAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CurrentAttendanceActivity target;

  public CurrentAttendanceActivity_ViewBinding(CurrentAttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used in the error raised when a view is missing or has the wrong
    // type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_attendance, "field 'recycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_is_attendance, "field 'tvTitleRight'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CurrentAttendanceActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.tvTitleCount = null;
    target.tvTitleRight = null;
    target.flTitle = null;

    super.unbind();
  }
}
