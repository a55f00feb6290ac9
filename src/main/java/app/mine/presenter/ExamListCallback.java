/*
 * Puts the exam results list into ExamPresenter's examResults and redraws. A null or empty list
 * shows the empty state instead and leaves the earlier results in place. An error only shows the
 * message.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class ExamListCallback implements ResultCallback<List<Exam>> {

    final ExamPresenter presenter;

    ExamListCallback(ExamPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(List<Exam> data) {

        if(data != null && data.size() > 0){
            presenter.examResults = data;
            presenter.view.showData();
        }else{
            presenter.view.showEmpty(true);
        }
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
