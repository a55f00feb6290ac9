/*
 * Binds the text box, receipt switch and photo grid of DynamicReleaseActivity by view id into its
 * package-visible fields, and clears them again in unbind before the base binding unbinds.
 */
package com.zalvator.edu.ui.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.SwitchView;

public class DynamicReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DynamicReleaseActivity target;

    public DynamicReleaseActivity_ViewBinding(DynamicReleaseActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, so all three views must exist in the layout.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.switchReceipt = Utils.findRequiredViewAsType(source, R.id.switch_receipt, "field 'switchReceipt'", SwitchView.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic_photo, "field 'mRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicReleaseActivity target = this.target;
        // Unbinding twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared before the base class unbinds its own bindings.
        target.etContent = null;
        target.switchReceipt = null;
        target.mRecycle = null;

        super.unbind();
    }
}
