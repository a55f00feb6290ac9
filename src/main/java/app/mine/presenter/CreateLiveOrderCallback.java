/*
 * Takes the order created from a live broadcast and keeps it on OrderPresenter for getOrder, then
 * moves the view to state code 4. A failure only shows the message.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.HttpCallback;

class CreateLiveOrderCallback implements HttpCallback<Order> {

    final OrderPresenter presenter;

    CreateLiveOrderCallback(OrderPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Order data) {
        presenter.order = data;
        presenter.view.updateState(4);
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }
}
