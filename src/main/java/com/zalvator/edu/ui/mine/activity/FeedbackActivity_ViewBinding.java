/*
 * Binds FeedbackActivity's photo list, feedback and contact inputs and confirm button from the
 * source view, and clears them again in unbind. The constructor fills the activity's fields and
 * gives the confirm button a debounced click handler that calls onViewClicked. unbind may run only
 * once; it drops the listener before calling the base class.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedbackActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the confirm button.
     */
    private View viewConfirm;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong class; the quoted
        // string names the field in that error.
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_photo, "field 'mRecycle'", RecyclerView.class);
        target.etFeed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'etFeed'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycle = null;
        target.etFeed = null;
        target.etContact = null;

        // The listener holds the activity, so it is removed before the reference is dropped.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        super.unbind();
    }
}
