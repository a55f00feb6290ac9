package app.live.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class CollectCallback implements ResultCallback<String> {

    final LiveBroadcastPresenter presenter;

    CollectCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        if (null == presenter.view) return;
        // Tag 8 reports that collect succeeded for presenter.current. Nothing happens after
        // detach.
        presenter.view.updateView(8);
    }

    @Override
    public void onError(String failure) {
        presenter.view.showMessage(failure);
    }
}
