/*
 * Handles the result of submitting practice answers. Success shows a confirmation message and the
 * placing taken from the returned test. Failure shows the message and tells the view the submit
 * failed.
 */
package app.exam.presenter;

import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.utils.net.HttpCallback;

class PracticeSubmitCallback implements HttpCallback<PracticeTest> {

    final PracticeTestPresenter presenter;

    PracticeSubmitCallback(PracticeTestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PracticeTest data) {
        presenter.view.showMessage("交卷成功");
        presenter.view.showPlacing(data.getPlacing());
    }

    @Override
    public void onFailure(String failure) {
        presenter.view.showMessage(failure);
        presenter.view.onSubmitFailed();
    }
}
