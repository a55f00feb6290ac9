/*
 * Connects the exam list: the constructor finds the required RecyclerView by id and assigns it to
 * recycleExam, and unbind nulls it before the base class releases its bindings.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ExamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamActivity target;

  public ExamActivity_ViewBinding(ExamActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycleExam = Utils.findRequiredViewAsType(source, R.id.recycle_exam, "field 'recycleExam'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleExam = null;

    super.unbind();
  }
}
