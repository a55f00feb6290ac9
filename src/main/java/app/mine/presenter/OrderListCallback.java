package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class OrderListCallback implements ResultCallback<List<Order>> {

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
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
