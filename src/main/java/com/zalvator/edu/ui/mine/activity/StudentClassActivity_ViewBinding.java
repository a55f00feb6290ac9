/*
 * Binds recycleClass from the layout and throws an IllegalStateException if R.id.recycle_class is
 * missing. unbind clears the field and throws if the binding was already cleared.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class StudentClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentClassActivity target;

  public StudentClassActivity_ViewBinding(StudentClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycleClass = Utils.findRequiredViewAsType(source, R.id.recycle_class, "field 'recycleClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleClass = null;

    super.unbind();
  }
}
