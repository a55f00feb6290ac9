package app.mine.presenter;

import android.widget.TextView;

import com.zalvator.edu.utils.VerifyCodeTimer;
import com.zalvator.edu.utils.net.ResultCallback;

class SendCodeCallback implements ResultCallback<String> {

    final PasswordPresenter presenter;
    final TextView textView;

    SendCodeCallback(PasswordPresenter presenter, TextView textView){
        this.presenter = presenter;
        this.textView = textView;
    }


    @Override
    public void onSuccess(String data) {
        VerifyCodeTimer.start(textView);
       presenter.view.showMessage("发送成功");
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
