/*
 * Handles the recommended-lives request from loadFirstPage. It toggles the empty state, replaces
 * the presenter's list wholesale and reports tag 2. A failure shows a message, and nothing happens
 * after detach.
 */
package app.live.presenter;

import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class ListLoadCallback implements HttpCallback<List<LiveBroadcast>> {

    final LiveBroadcastPresenter presenter;

    ListLoadCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<LiveBroadcast> data) {
        if (null == presenter.view) return;
        // A null or empty list shows the empty state but is still stored.
        presenter.view.showEmpty(null == data || data.size() <= 0);
        presenter.broadcasts = data;
        presenter.view.updateView(2);
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
