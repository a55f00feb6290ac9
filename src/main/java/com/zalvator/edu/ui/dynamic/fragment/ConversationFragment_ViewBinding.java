/*
 * Butter Knife binder for ConversationFragment: the constructor finds the XRecyclerView with id
 * recycle_message and assigns it to mRecyclerView, and unbind sets that field to null.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ConversationFragment_ViewBinding implements Unbinder {
    private ConversationFragment target;

    @UiThread
    public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the layout lacks this id or the
        // view found is not an XRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
