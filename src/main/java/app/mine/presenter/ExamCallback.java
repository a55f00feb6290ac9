/*
 * Receives a single exam for ExamPresenter. A null result shows the empty state; otherwise the
 * exam goes into presenter.exam and the view redraws. An error shows the message and also the
 * empty state.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.net.ResultCallback;

class ExamCallback implements ResultCallback<Exam> {

    final ExamPresenter presenter;

    ExamCallback(ExamPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Exam data) {

        if(data == null){
            presenter.view.showEmpty(true);
            return;
        }

        presenter.exam = data;
        presenter.view.showData();
    }

    @Override
    public void onError(String message) {
      presenter.view.showMessage(message);
        presenter.view.showEmpty(true);
    }
}
