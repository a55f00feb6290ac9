/*
 * Passes the views to the base activity binding first, then binds the pager, the time text and the
 * prev and next buttons, whose clicks go to onViewClicked. unbind clears this class's fields and
 * listeners before handing on to the base unbind.
 */
package com.zalvator.edu.ui.exam.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class PracticeTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PracticeTestActivity target;

  private View prevClickView;

  private View nextClickView;

  public PracticeTestActivity_ViewBinding(PracticeTestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // Looked up once and then cast, so the same view serves as the tvPrev field and as the click
    // source kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_prev, "field 'tvPrev' and method 'onViewClicked'");
    target.tvPrev = Utils.castView(view, R.id.tv_prev, "field 'tvPrev'", TextView.class);
    prevClickView = view;
    // Debounced, so a tap that follows another too quickly is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTime = null;
    target.tvPrev = null;
    target.tvNext = null;

    // The anonymous listeners hold target, so removing them lets the views drop their reference to
    // the activity.
    prevClickView.setOnClickListener(null);
    prevClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    super.unbind();
  }
}
