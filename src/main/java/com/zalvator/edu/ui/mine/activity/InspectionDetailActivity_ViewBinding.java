/*
 * Binds the six views InspectionDetailActivity uses, including the scroll view that wraps the
 * content and the linear layout that receives the project rows, and nulls them all in unbind. The
 * layout id tv_1 is bound to the field tvTitle.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class InspectionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InspectionDetailActivity target;

    public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing or the view has a different class than the one
        // given.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvTitle'", TextView.class);
        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.s_content, "field 'content'", ScrollView.class);
        target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InspectionDetailActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTitle = null;
        target.tvSubjectName = null;
        target.tvScore = null;
        target.content = null;
        target.llProject = null;

        super.unbind();
    }
}
