/*
 * Binds PublishedInspectionActivity's RecyclerView field to the layout's list and clears that
 * field on unbind. A second unbind throws because target is already null, and the base binding is
 * handled by the super calls.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class PublishedInspectionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PublishedInspectionActivity target;

    public PublishedInspectionActivity_ViewBinding(PublishedInspectionActivity target, View root) {
        super(target, root);
        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(root, R.id.recycle_published, "field 'recycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after the field is cleared.
        PublishedInspectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;

        super.unbind();
    }
}
