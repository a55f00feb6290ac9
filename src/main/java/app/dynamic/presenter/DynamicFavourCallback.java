/*
 * Completes a like from DynamicDetailPresenter.favourDynamic: on success the local post at the
 * saved position is marked liked and the current user is added; on error the message is shown as a
 * toast.
 */
package app.dynamic.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class DynamicFavourCallback implements ResultCallback<String> {
    final DynamicDetailPresenter presenter;
    final int position;

    DynamicFavourCallback(DynamicDetailPresenter presenter1, int position1) {
        presenter = presenter1;
        position = position1;
    }

    @Override
    public void onSuccess(String result) {
        presenter.updateFavourState(true, position);
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
