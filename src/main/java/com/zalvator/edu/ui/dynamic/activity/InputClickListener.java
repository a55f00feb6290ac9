/*
 * Forwards debounced clicks on ChatActivity's input toggle to onInputClicked, passing along the
 * clicked view.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputClickListener extends DebouncingOnClickListener {
    final ChatActivity_ViewBinding binding;

    final ChatActivity activity;

    InputClickListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onInputClicked(view);
    }
}
