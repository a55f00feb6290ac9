/*
 * Binds the fragment's recycler field to the view with id recycler in the inflated layout, and
 * clears it again on unbind.
 */
package com.zalvator.edu.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class GoodCourseFragment_ViewBinding implements Unbinder {
  private GoodCourseFragment target;

  @UiThread
  public GoodCourseFragment_ViewBinding(GoodCourseFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not an XRecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodCourseFragment target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
