/*
 * Butter Knife binding for VideoCacheActivity. It assigns the recycler, select-all text, confirm
 * text and bottom editor fields, and wires debounced clicks on select-all and confirm to
 * onSelectAllClicked and onConfirmClicked. unbind undoes this once and throws if the bindings were
 * already cleared.
 */
package com.zalvator.edu.ui.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class VideoCacheActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoCacheActivity target;

  private View selectAllView;

  private View confirmView;

  public VideoCacheActivity_ViewBinding(final VideoCacheActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_video_cache, "field 'recycle'", RecyclerView.class);
    // Select-all and confirm are both fields and click targets, so each View is found once, cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
    target.bottomEditor = Utils.findRequiredViewAsType(source, R.id.bottom_editor, "field 'bottomEditor'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoCacheActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvSelectAll = null;
    target.tvConfirm = null;
    target.bottomEditor = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
