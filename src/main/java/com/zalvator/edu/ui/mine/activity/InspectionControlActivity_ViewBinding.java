/*
 * Binds InspectionControlActivity's hint, avatar, name and school views. It wires both the open
 * and close buttons to onViewClicked and passes the tapped view, so the activity can tell them
 * apart by id. unbind nulls target first, so a second call throws. It then clears the fields and
 * both listeners before calling the base unbind.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.RoundImageView;

public class InspectionControlActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InspectionControlActivity target;

    /**
     * The two button views are stored only so that unbind can remove their listeners.
     */
    private View viewButtonOpen;
    private View viewButtonClose;

    public InspectionControlActivity_ViewBinding(InspectionControlActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvHandyHint = Utils.findRequiredViewAsType(source, R.id.tv_handy_hint, "field 'tvHandyHint'", TextView.class);
        // The avatar must be a RoundImageView, or the typed lookup throws.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'tvUserSchool'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_button_open, "method 'onViewClicked'");
        viewButtonOpen = view;
        // The debouncing listener drops taps that come too close together and hands the tapped
        // view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button_close, "method 'onViewClicked'");
        viewButtonClose = view;
        // This handler calls the same method as the open button; the view passed in is how the
        // activity tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InspectionControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHandyHint = null;
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvUserSchool = null;

        // Listeners are detached before the references are dropped, so the buttons no longer point
        // at the activity.
        viewButtonOpen.setOnClickListener(null);
        viewButtonOpen = null;
        viewButtonClose.setOnClickListener(null);
        viewButtonClose = null;

        super.unbind();
    }
}
