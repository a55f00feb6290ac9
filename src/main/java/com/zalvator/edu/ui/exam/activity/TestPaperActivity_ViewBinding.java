/*
 * Binds TestPaperActivity's paper list and year tab bar to the views with ids recycle_exam and
 * tb_year. unbind releases them together with the base activity's bindings.
 */
package com.zalvator.edu.ui.exam.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class TestPaperActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TestPaperActivity target;

  @UiThread
  public TestPaperActivity_ViewBinding(TestPaperActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycleExam = Utils.findRequiredViewAsType(source, R.id.recycle_exam, "field 'recycleExam'", RecyclerView.class);
    // Each lookup throws if the id is missing or the view has a different type.
    target.tbYear = Utils.findRequiredViewAsType(source, R.id.tb_year, "field 'tbYear'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TestPaperActivity target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleExam = null;
    target.tbYear = null;

    super.unbind();
  }
}
