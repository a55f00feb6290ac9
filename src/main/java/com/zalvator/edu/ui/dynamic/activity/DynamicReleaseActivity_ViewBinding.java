/*
 * Binds DynamicReleaseActivity's text field, receipt switch and photo RecyclerView from the source
 * view when constructed. unbind clears them again. This class attaches no click listeners; the
 * activity wires its own handlers.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.SwitchView;

/** DynamicReleaseActivity的ButterKnife绑定类 */
public class DynamicReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DynamicReleaseActivity target;

    @UiThread
    public DynamicReleaseActivity_ViewBinding(DynamicReleaseActivity target, View source) {
        super(target, source);
        this.target = target;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class); // 发布内容的EditText
        target.switchReceipt = Utils.findRequiredViewAsType(source, R.id.switch_receipt, "field 'switchReceipt'", SwitchView.class); // 是否需要回执的SwitchView
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic_photo, "field 'mRecycle'", RecyclerView.class); // RecyclerView展示图片
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null. The activity's view fields are
        // cleared before the base class unbinds its own bindings.
        DynamicReleaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.etContent = null;
            target.switchReceipt = null;
            target.mRecycle = null;
            super.unbind();
        }
    }
}
