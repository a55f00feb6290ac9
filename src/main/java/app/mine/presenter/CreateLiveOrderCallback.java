package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.ResultCallback;

class CreateLiveOrderCallback implements ResultCallback<Order> {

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
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
