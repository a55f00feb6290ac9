package app.mine.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class ConfirmOrderCallback implements ResultCallback<String> {

    final OrderPresenter presenter;

    ConfirmOrderCallback(OrderPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data) {
        presenter.view.updateState(2);
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
