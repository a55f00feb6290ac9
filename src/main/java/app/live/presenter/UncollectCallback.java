/*
 * Callback for the request that uncollect sends through getCourseLiveInfo. A failure shows the
 * server message only while a view is attached.
 */
package app.live.presenter;

import com.zalvator.edu.utils.net.HttpCallback;

class UncollectCallback implements HttpCallback<String> {

    final LiveBroadcastPresenter presenter;

    UncollectCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        if (null == presenter.view) return;
        // Tag 8 reports that uncollect succeeded for presenter.current. Nothing happens after
        // detach.
        presenter.view.updateView(8);
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
