/*
 * Callback for the request that collect sends through getCourseLiveStatus. A failure shows the
 * server message only while a view is attached.
 */
package app.live.presenter;

import com.zalvator.edu.utils.net.HttpCallback;

class CollectCallback implements HttpCallback<String> {

    final LiveBroadcastPresenter presenter;

    CollectCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        if (null == presenter.view) return;
        // Tag 7 reports that collect succeeded for presenter.current. Nothing happens after
        // detach.
        presenter.view.updateView(7);
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
