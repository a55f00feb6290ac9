/*
 * Callback for notifyLive's room state request. A successful result is dropped, and a failure is
 * shown as a message only while a view is attached.
 */
package app.live.presenter;

import com.zalvator.edu.utils.net.HttpCallback;

class IgnoreResultCallback implements HttpCallback<String> {

    final LiveBroadcastPresenter presenter;

    IgnoreResultCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        //ignore
    }

    @Override
    public void onFailure(String failure) {
        if (presenter.view != null) {
            presenter.view.showMessage(failure);
        }
    }
}
