/*
 * Stores the fetched kinds list on the login info held by LiveApiClient, and a failure shows a
 * message. Both paths do nothing once the view is detached.
 */
package app.live.presenter;

import com.zalvator.edu.ui.live_broadcast.bean.Kinds;
import com.zalvator.edu.utils.net.LiveApiClient;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class KindsCallback implements HttpCallback<List<Kinds>> {

    final LiveBroadcastPresenter presenter;

    KindsCallback(LiveBroadcastPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Kinds> data) {
        if (null == presenter.view) return;
        // Needs login info already set, which LoginCallback does before it calls loadKinds.
        LiveApiClient.getInstance().getLoginInfo().setKinds(data);
    }

    @Override
    public void onFailure(String failure) {
        if (null == presenter.view) return;
        presenter.view.showMessage(failure);
    }
}
