/*
 * Stores an exam paper detail on ExamPresenter and redraws the view. A null result is ignored and
 * leaves the earlier detail and the view untouched. An error shows the message and the empty
 * state.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.ExamPaperDetail;
import com.zalvator.edu.utils.net.ResultCallback;

class ExamDetailCallback implements ResultCallback<ExamPaperDetail> {

    final ExamPresenter presenter;

    ExamDetailCallback(ExamPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(ExamPaperDetail data) {

        if(data == null)
            return;

        presenter.paperDetail = data;
        presenter.view.showData();
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
        presenter.view.showEmpty(true);
    }
}
