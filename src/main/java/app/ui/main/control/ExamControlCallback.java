/*
 * Receives the exam control result for ControlPresenter. A type equal to AppConstants.one while a
 * view is attached opens ControlActivity after one second.
 */
package app.ui.main.control;

import android.content.Intent;
import android.os.Handler;

import app.config.AppConstants;

import com.zalvator.edu.ui.main.activity.ControlActivity;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.utils.net.ResultCallback;

/**
 * @Description: ExamControl 回调
 */
class ExamControlCallback implements ResultCallback<ExamControl> {

    final ControlPresenter presenter;

    ExamControlCallback(ControlPresenter controlPresenter){
        this.presenter = controlPresenter;
    }

    @Override
    public void onSuccess(ExamControl data) {
        if (data.getType().equals(AppConstants.one) && presenter.view != null){
            // The handler is stored on the presenter so that detachView can remove this pending
            // post before it runs against a cleared view.
            presenter.handler = new Handler();
            presenter.handler.postDelayed(() -> {
                Intent intent = new Intent(presenter.view.getActivity(), ControlActivity.class);
                presenter.view.getActivity().startActivity(intent);
            }, 1000);
        }
    }

    /**
     * Errors are ignored, so no screen opens and nothing is retried.
     */
    @Override
    public void onError(String errorInfo) {
    }
}
