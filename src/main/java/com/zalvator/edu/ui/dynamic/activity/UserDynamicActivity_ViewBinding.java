/*
 * Binds UserDynamicActivity's single XRecyclerView by id after the base binding runs. unbind
 * clears the target first and then the field, so a second unbind throws.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * ViewBinding for activity
 */
public class UserDynamicActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Null after unbind; this is the check against releasing twice.
     */
    private UserDynamicActivity target;

    @UiThread
    public UserDynamicActivity_ViewBinding(UserDynamicActivity target, View view) {
        super(target, view);

        this.target = target;
        target.recycle = Utils.findRequiredViewAsType(view, R.id.recycle_dynamic_mine, "field 'recycle'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        UserDynamicActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear fields of a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.recycle = null;

        super.unbind();
    }
}
