/*
 * Handles the lives-by-type request from reloadList. Like ListLoadCallback it replaces the list
 * instead of appending to it, but it reports tag 3. A failure shows a message, and nothing happens
 * after detach.
 */
package app.live.presenter;

import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class ListRefreshCallback implements HttpCallback<List<LiveBroadcast>> {

    final LiveBroadcastPresenter presenter;

    ListRefreshCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<LiveBroadcast> data) {
        if (null == presenter.view) return;
        // The empty state is set before the list is stored and the view is updated.
        presenter.view.showEmpty(null == data || data.size() <= 0);
        presenter.broadcasts = data;
        presenter.view.updateView(3);
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
