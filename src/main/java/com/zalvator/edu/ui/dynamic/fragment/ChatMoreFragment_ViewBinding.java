/*
 * Butter Knife binder for ChatMoreFragment: the constructor looks up the RecyclerView by id in the
 * inflated view and writes it into the fragment's package-visible field, and unbind clears that
 * field.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

public class ChatMoreFragment_ViewBinding implements Unbinder {
    private ChatMoreFragment target;

    @UiThread
    public ChatMoreFragment_ViewBinding(ChatMoreFragment target, View source) {
        this.target = target;

        target.recycleChatMore = Utils.findRequiredViewAsType(source, R.id.recycle_chat_more, "field 'recycleChatMore'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMoreFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleChatMore = null;
    }
}
