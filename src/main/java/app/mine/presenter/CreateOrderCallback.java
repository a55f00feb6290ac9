/*
 * Takes the order created for a course and keeps it in OrderPresenter's order field for getOrder,
 * then moves the view to state code 4. A failure shows the message.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.HttpCallback;

class CreateOrderCallback implements HttpCallback<Order> {

    final OrderPresenter presenter;

    CreateOrderCallback(OrderPresenter presenter){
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
