/*
 * Handles the search request. The result replaces the presenter's list and the view gets tag 9,
 * but unlike the list loads it does not toggle the empty state. Nothing happens after detach, and
 * a failure shows a message.
 */
package app.live.presenter;

import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class SearchResultCallback implements HttpCallback<List<LiveBroadcast>> {

    final LiveBroadcastPresenter presenter;

    SearchResultCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<LiveBroadcast> data) {
        if (null == presenter.view) return;
        presenter.broadcasts = data;
        presenter.view.updateView(9);
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
