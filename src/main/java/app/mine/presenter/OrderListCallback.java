/*
 * Stores the fetched orders on OrderPresenter, moves the view to state code 1, then sets the empty
 * state: true for a null or empty list, false otherwise. A failure just shows the message.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class OrderListCallback implements HttpCallback<List<Order>> {

    final OrderPresenter presenter;

    OrderListCallback(OrderPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(List<Order> data) {
        presenter.orders = data;
        presenter.view.updateState(1);
        presenter.view.showEmpty((data == null || data.size() <= 0));
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }
}
