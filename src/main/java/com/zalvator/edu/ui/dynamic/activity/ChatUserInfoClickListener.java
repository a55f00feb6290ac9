/*
 * Forwards clicks on a view in the user info screen to ChatUserInfoActivity.onViewClicked().
 * ButterKnife's debouncing base drops rapid repeat clicks before doClick runs.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatUserInfoClickListener extends DebouncingOnClickListener {
    final ChatUserInfoActivity_ViewBinding binding;

    final ChatUserInfoActivity activity;

    ChatUserInfoClickListener(ChatUserInfoActivity_ViewBinding binding, ChatUserInfoActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
