/*
 * Binds the XRecyclerView with id recycle_dynamic_inform into DynamicInformActivity.recycle,
 * failing if the view is absent, and unbind clears that field before the base binding unbinds.
 */
package com.zalvator.edu.ui.message.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zhouyou.recyclerview.XRecyclerView;

public class DynamicInformActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DynamicInformActivity target;

    public DynamicInformActivity_ViewBinding(DynamicInformActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic_inform, "field 'recycle'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicInformActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;

        super.unbind();
    }
}
