/*
 * Handles the response of OrderPresenter.payOrder. Success moves the view to state code 2, and
 * failure shows the returned message to the user.
 */
package app.mine.presenter;

import com.zalvator.edu.utils.net.HttpCallback;

class ConfirmOrderCallback implements HttpCallback<String> {

    final OrderPresenter presenter;

    ConfirmOrderCallback(OrderPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data) {
        presenter.view.updateState(2);
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }
}
