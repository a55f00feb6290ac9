/*
 * Reports the result of a password reset by SMS code to PasswordPresenter's view. Success calls
 * showSuccess, and failure shows the returned message.
 */
package app.mine.presenter;

import com.zalvator.edu.utils.net.HttpCallback;

class ResetPasswordCallback implements HttpCallback<String> {

    final PasswordPresenter presenter;

    ResetPasswordCallback(PasswordPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data) {
        presenter.view.showSuccess();
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }
}
