/*
 * Connects the exam paper screen's name label, score label and item list: the constructor finds
 * each required view by id and type and assigns it to the activity, and unbind nulls all three
 * before the base class releases its own bindings.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ExamPaperDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamPaperDetailActivity target;

  public ExamPaperDetailActivity_ViewBinding(ExamPaperDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_exam_detail, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamPaperDetailActivity target = this.target;
    // target is cleared on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvScore = null;
    target.recycle = null;

    super.unbind();
  }
}
