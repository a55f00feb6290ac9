/*
 * Handles the order status update response for OrderPresenter. Success moves the view to state
 * code 3, and failure shows the returned message.
 */
package app.mine.presenter;

import com.zalvator.edu.utils.net.HttpCallback;

class CancelOrderCallback implements HttpCallback<String> {

    final OrderPresenter presenter;

    CancelOrderCallback(OrderPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data) {
        presenter.view.updateState(3);
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }
}
