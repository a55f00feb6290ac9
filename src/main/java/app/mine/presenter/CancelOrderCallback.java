package app.mine.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class CancelOrderCallback implements ResultCallback<String> {

    final OrderPresenter presenter;

    CancelOrderCallback(OrderPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data) {
        presenter.view.updateState(3);
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
