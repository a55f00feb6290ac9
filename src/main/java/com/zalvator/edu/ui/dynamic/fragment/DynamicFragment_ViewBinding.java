/*
 * Fills DynamicFragment's annotated view fields from its root view and wires its four toolbar
 * icons to onViewClicked; unbind undoes both. The binding keeps the fragment and each clicked
 * icon, so unbind can clear fields and detach listeners in one pass.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View ivCameraView;
    private View ivMoreView;
    private View ivCameraWhiteView;
    private View ivMoreWhiteView;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given id and type, and the description
        // string names the field in the error raised when it does not.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic, "field 'mRecyclerView'", XRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleWhite = Utils.findRequiredViewAsType(source, R.id.tv_title_white, "field 'tvTitleWhite'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        // The camera and more icons each get their own debounced listener, but all four listeners
        // call the same onViewClicked, which switches on the view id.
        View view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
        target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        ivCameraView = view;
        view.setOnClickListener(new IvCameraClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new IvMoreClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_camera_white, "field 'ivCameraWhite' and method 'onViewClicked'");
        target.ivCameraWhite = Utils.castView(view, R.id.iv_camera_white, "field 'ivCameraWhite'", ImageView.class);
        ivCameraWhiteView = view;
        view.setOnClickListener(new IvCameraWhiteClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_more_white, "field 'ivMoreWhite' and method 'onViewClicked'");
        target.ivMoreWhite = Utils.castView(view, R.id.iv_more_white, "field 'ivMoreWhite'", ImageView.class);
        ivMoreWhiteView = view;
        view.setOnClickListener(new IvMoreWhiteClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so unbind may run only once per binding.
        DynamicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields stops it holding views after they are released.
        target.mRecyclerView = null;
        target.tvTitle = null;
        target.tvTitleWhite = null;
        target.toolbar = null;
        target.ivCamera = null;
        target.ivMore = null;
        target.ivCameraWhite = null;
        target.ivMoreWhite = null;

        // Detaches the listeners, which hold both this binding and the fragment.
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivCameraWhiteView.setOnClickListener(null);
        ivCameraWhiteView = null;
        ivMoreWhiteView.setOnClickListener(null);
        ivMoreWhiteView = null;
    }
}
