package app.mine.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class ResetPasswordCallback implements ResultCallback<String> {

    final PasswordPresenter presenter;

    ResetPasswordCallback(PasswordPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data) {
        presenter.view.showSuccess();
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
