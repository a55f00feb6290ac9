/*
 * Forwards debounced clicks on ChatActivity's send button to onSendClicked, passing along the
 * clicked view.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {
    final ChatActivity_ViewBinding binding;

    final ChatActivity activity;

    SendClickListener(ChatActivity_ViewBinding binding,
            ChatActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSendClicked(view);
    }
}
