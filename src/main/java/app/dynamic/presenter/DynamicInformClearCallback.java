/*
 * Handles the reply to DynamicInformPresenter.clearInforms. Success shows a toast, passes null to
 * showInforms to empty the list and closes the screen; errors are shown as toasts.
 */
package app.dynamic.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

/**
 * presenter callback
 */
class DynamicInformClearCallback implements ResultCallback<String> {
    final DynamicInformPresenter presenter;

    DynamicInformClearCallback(DynamicInformPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showToast("清除成功");
        presenter.view.showInforms(null);
        presenter.view.getHostActivity().finish();
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
