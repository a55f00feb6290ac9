/*
 * Completes a join change from DynamicDetailPresenter.requestJoin and keeps the isJoin value that
 * the request was built with.
 */
package app.dynamic.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class DynamicJoinCallback implements ResultCallback<String> {
    final DynamicDetailPresenter presenter;
    final boolean isJoin;
    final int position;

    DynamicJoinCallback(DynamicDetailPresenter presenter1, boolean isJoin, int position1) {
        presenter = presenter1;
        this.isJoin = isJoin;
        position = position1;
    }

    @Override
    public void onSuccess(String result) {
        // The local state becomes the opposite of isJoin, so a request built with isJoin true ends
        // in updateJoinState(false, position).
        presenter.updateJoinState(!isJoin, position);
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
