/*
 * Finishes a confirmed delete from DynamicDetailPresenter.deleteDynamic. Success removes the item
 * at the saved position, or closes the screen in detail mode; errors are shown as toasts.
 */
package app.dynamic.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class DynamicDeleteCallback implements ResultCallback<String> {
    final DynamicDetailPresenter presenter;
    final int position;

    DynamicDeleteCallback(DynamicDetailPresenter presenter1, int position1) {
        presenter = presenter1;
        position = position1;
    }

    @Override
    public void onSuccess(String result) {
        presenter.removeItem(position);
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
