/*
 * Binds AnswerActivity's answer list to the view with id recycle_answer, on top of the base
 * activity's bindings, and clears it again in unbind.
 */
package com.zalvator.edu.ui.exam.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zhouyou.recyclerview.XRecyclerView;

public class AnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnswerActivity target;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks that id or the view is not an XRecyclerView.
    target.recycleAnswer = Utils.findRequiredViewAsType(source, R.id.recycle_answer, "field 'recycleAnswer'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleAnswer = null;

    super.unbind();
  }
}
