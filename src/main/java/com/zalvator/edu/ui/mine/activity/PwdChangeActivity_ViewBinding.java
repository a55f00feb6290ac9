/*
 * Butter Knife binding for PwdChangeActivity. The switch label is found once, stored as tvChange
 * and given a debounced listener that calls the no-argument onViewClicked. unbind clears the
 * field, detaches the listener and then unbinds the base; calling it twice throws.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class PwdChangeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PwdChangeActivity target;

    private View changeView;

    public PwdChangeActivity_ViewBinding(PwdChangeActivity target, View root) {
        super(target, root);
        this.target = target;

        View temp;
        // If tv_change is missing, this lookup fails with a message naming both the field and the
        // method that need it.
        temp = Utils.findRequiredView(root, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(temp, R.id.tv_change, "field 'tvChange'", TextView.class);
        changeView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // The target method takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PwdChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChange = null;

        changeView.setOnClickListener(null);
        changeView = null;

        super.unbind();
    }
}
