package app.live.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class UncollectCallback implements ResultCallback<String> {

    final LiveBroadcastPresenter presenter;

    UncollectCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        if (null == presenter.view) return;
        // Tag 7 reports that uncollect succeeded for presenter.current. Nothing happens after
        // detach.
        presenter.view.updateView(7);
    }

    @Override
    public void onError(String failure) {
        presenter.view.showMessage(failure);
    }
}
