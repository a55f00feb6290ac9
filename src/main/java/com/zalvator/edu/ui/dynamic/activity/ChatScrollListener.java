package com.zalvator.edu.ui.dynamic.activity;

import android.support.v7.widget.RecyclerView;

/**
 * scroll list listener for chat activity
 */
class ChatScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Updated on every scroll and read once scrolling stops, to tell whether the top of the list
     * was reached.
     */
    private int firstVisiblePosition;
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //if scroll to the top of the list, load more messages
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (firstVisiblePosition == 0){
                // With fewer than 20 items loaded, reaching the top sends no request; otherwise
                // item 0 is the anchor passed to the presenter.
                if (activity.messages.size() < 20) return;
                //when list scrolled to top, load more messages
                activity.presenter.loadMessages(activity.messages.get(0).getMessage());
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //caculate current first visible item
        firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();
    }
}
