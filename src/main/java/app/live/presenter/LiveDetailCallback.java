/*
 * Handles the detail request from loadDetail. The returned broadcast always becomes the
 * presenter's current item, even after detach, and the view gets tag 16 only while it is attached.
 * A failure shows a message.
 */
package app.live.presenter;

import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.net.HttpCallback;

class LiveDetailCallback implements HttpCallback<LiveBroadcast> {

    final LiveBroadcastPresenter presenter;

    LiveDetailCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LiveBroadcast data) {
        presenter.current = data;
        if (presenter.view != null) {
            presenter.view.updateView(16);
        }
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
