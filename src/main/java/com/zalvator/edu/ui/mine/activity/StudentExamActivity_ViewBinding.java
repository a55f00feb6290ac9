/*
 * Binds StudentExamActivity's list field: the constructor runs the base binding, then looks up
 * recycle_exam in the source view. unbind clears the field before the base unbind.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class StudentExamActivity_ViewBinding  extends BaseActivity_ViewBinding  {

    private StudentExamActivity target;

    public StudentExamActivity_ViewBinding(StudentExamActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recycleExam = Utils.findRequiredViewAsType(source, R.id.recycle_exam, "field 'recycleExam'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentExamActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycleExam = null;
        super.unbind();
    }
}
