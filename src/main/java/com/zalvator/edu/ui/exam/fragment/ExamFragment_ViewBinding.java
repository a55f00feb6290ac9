/*
 * Gives ExamFragment the list and the more button that its initView wires, plus the search box,
 * and takes all three back on unbind.
 */
package com.zalvator.edu.ui.exam.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * Binds the category list, the search box and the more button. A missing view makes the lookup
 * throw.
 */
public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    target.recycleTest = Utils.findRequiredViewAsType(source, R.id.recycle_test, "field 'recycleTest'", XRecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds the views once it is unbound.
    target.recycleTest = null;
    target.tvSearch = null;
    target.ivMore = null;
  }
}
