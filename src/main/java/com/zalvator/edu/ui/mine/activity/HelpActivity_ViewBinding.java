/*
 * Looks up HelpActivity's title and content text views from the source view and nulls them in
 * unbind. A second unbind throws IllegalStateException.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if tv_title is absent or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;

        super.unbind();
    }
}
