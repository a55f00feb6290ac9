/*
 * Handles the login request from loadLogin. On success it stores the login info in LiveApiClient,
 * starts loading kinds, and then replays the presenter request that matches its tag. A failure
 * shows a message while a view is attached.
 */
package app.live.presenter;

import com.zalvator.edu.ui.live_broadcast.bean.LBLogin;
import com.zalvator.edu.utils.net.LiveApiClient;
import com.zalvator.edu.utils.net.HttpCallback;

class LoginCallback implements HttpCallback<LBLogin> {

    final LiveBroadcastPresenter presenter;

    /**
     * Tag of the request to replay. Values outside the switch cases only log in and load kinds.
     */
    final int tag;

    LoginCallback(LiveBroadcastPresenter presenter, int tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    @Override
    public void onSuccess(LBLogin data) {
        LiveApiClient.getInstance().setLoginInfo(data);
        presenter.loadKinds();
        // Run the request that the tag stands for once logged in
        switch (tag) {
            case 2:
                presenter.loadFirstPage();
                break;
            case 3:
                presenter.reloadList();
                break;
            case 4:
                presenter.loadOlderPage();
                break;
            case 5:
                presenter.loadNewerPage();
                break;
            case 8:
                // Relies on current having been set earlier by collect, uncollect or a detail
                // result.
                presenter.collect(presenter.current);
                break;
            case 7:
                presenter.uncollect(presenter.current);
                break;
            case 16:
                presenter.loadDetail(presenter.liveId);
                break;
        }
    }

    @Override
    public void onFailure(String failure) {
        if (null != presenter.view) {
            presenter.view.showMessage(failure);
        }
    }
}
