/*
 * Binds DynamicJoinActivity's RecyclerView and button from the source view and attaches a
 * DynamicJoinClickListener to the button. unbind reverses every step. It also keeps the button
 * itself, so unbind can detach the click listener.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class DynamicJoinActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DynamicJoinActivity target;
    private View view;

    @UiThread
    public DynamicJoinActivity_ViewBinding(DynamicJoinActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // The button is looked up once and used for two jobs: it is cast into the tvQuit field and
        // it receives the click listener. The description string names both uses in case the
        // required view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DynamicJoinClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second call throws, because target was set to null by the first. The listener is
        // removed before the view reference is dropped, so the activity is no longer reachable
        // through the button.
        DynamicJoinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recycle = null;
            target.tvQuit = null;
            this.view.setOnClickListener(null);
            this.view = null;
            super.unbind();
        }
    }
}
