/*
 * Search screen for live broadcasts: the history-search base class receives a new
 * LiveBroadcastListFragment on each request and a fixed string as its history key.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import com.zalvator.edu.ui.common.activity.HistorySearchActivity;
import com.zalvator.edu.ui.common.fragment.BaseListFragment;
import com.zalvator.edu.ui.live_broadcast.fragment.LiveBroadcastListFragment;

public class LiveBroadcastSearchActivity extends HistorySearchActivity {
    @Override
    public BaseListFragment createResultFragment() {
        return new LiveBroadcastListFragment();
    }

    @Override
    public String getHistoryKey() {
        return "history_live_broadcast";
    }
}
