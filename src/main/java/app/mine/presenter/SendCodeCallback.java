/*
 * After the verification SMS is sent, starts a countdown timer keyed pwd_code on the given
 * TextView with a seconds suffix and shows a success message. On failure the message is shown and
 * no countdown starts.
 */
package app.mine.presenter;

import android.widget.TextView;

import com.zalvator.edu.widget.CodeTimer;
import com.zalvator.edu.utils.net.HttpCallback;

class SendCodeCallback implements HttpCallback<String> {

    final PasswordPresenter presenter;
    final TextView textView;

    SendCodeCallback(PasswordPresenter presenter, TextView textView){
        this.presenter = presenter;
        this.textView = textView;
    }


    @Override
    public void onSuccess(String data) {
        new CodeTimer.CodeTimerBuilder("pwd_code").bindTextView(textView).setSuffix("秒").build().start();
       presenter.view.showMessage("发送成功");
    }

    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }
}
