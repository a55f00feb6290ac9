/*
 * Binds the FAQ RecyclerView of HelpAndFeedbackActivity and clears it in unbind. The base binding
 * is set up first in the constructor and released last in unbind.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class HelpAndFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpAndFeedbackActivity target;

    public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_help, "field 'recycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HelpAndFeedbackActivity target = this.target;
        // The first unbind nulls target, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;

        super.unbind();
    }
}
