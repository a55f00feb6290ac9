/*
 * Forwards debounced clicks on ChatActivity's more-options control to onMoreClicked, passing along
 * the clicked view.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreClickListener extends DebouncingOnClickListener {
    final ChatActivity_ViewBinding binding;

    final ChatActivity activity;

    MoreClickListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onMoreClicked(view);
    }
}
