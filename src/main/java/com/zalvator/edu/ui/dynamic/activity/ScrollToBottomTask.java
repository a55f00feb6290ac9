/*
 * Scrolls ChatActivity's chat list to its last adapter position when run; ChatActivity posts it
 * after the root layout shrinks.
 */
package com.zalvator.edu.ui.dynamic.activity;

class ScrollToBottomTask implements Runnable {
    final ChatActivity activity;

    ScrollToBottomTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recycleChat.scrollToPosition(activity.adapter.getItemCount() - 1);
    }
}
