/*
 * Connects MineFragment's annotated view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type, so a layout
    // mismatch surfaces here rather than later as a null field.
    target.recycleMine = Utils.findRequiredViewAsType(source, R.id.recycle_mine, "field 'recycleMine'", XRecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.ivMoreWhite = Utils.findRequiredViewAsType(source, R.id.iv_more_white, "field 'ivMoreWhite'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view tree be collected while the fragment
    // object is still alive.
    target.recycleMine = null;
    target.ivMore = null;
    target.toolbar = null;
    target.ivMoreWhite = null;
    target.tvTitle = null;
    target.headView = null;
  }
}
