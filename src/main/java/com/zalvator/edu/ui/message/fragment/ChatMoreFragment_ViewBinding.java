/*
 * Butterknife binding for ChatMoreFragment. The constructor finds the required RecyclerView by id
 * and stores it in the fragment, and unbind nulls it again. A second unbind throws
 * IllegalStateException.
 */
package com.zalvator.edu.ui.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

public class ChatMoreFragment_ViewBinding implements Unbinder {
    private ChatMoreFragment target;

    public ChatMoreFragment_ViewBinding(ChatMoreFragment target, View source) {
        this.target = target;


        target.recycleChatMore = Utils.findRequiredViewAsType(source, R.id.recycle_chat_more, "field 'recycleChatMore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatMoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleChatMore = null;
    }
}
