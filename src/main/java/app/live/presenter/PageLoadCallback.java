/*
 * Passes the older-page result from loadOlderPage to applyResult with tag 4, which handles detach,
 * the empty state and paging. A failure shows a message while a view is attached.
 */
package app.live.presenter;

import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class PageLoadCallback implements HttpCallback<List<LiveBroadcast>> {

    final LiveBroadcastPresenter presenter;

    PageLoadCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<LiveBroadcast> data) {
        presenter.applyResult(data, 4);
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
