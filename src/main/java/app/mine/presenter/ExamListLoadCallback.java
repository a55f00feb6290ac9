/*
 * Receives the exam list requested by ExamListPresenter.loadCourseExams: a non-empty list is
 * stored in the presenter's exams field before showExams() is called; null or empty calls
 * showEmpty(true), and errors go to showMessage.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class ExamListLoadCallback implements ResultCallback<List<Exam>> {
    final ExamListPresenter presenter;

    ExamListLoadCallback(ExamListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showMessage(errorMsg);
    }

    @Override
    public void onSuccess(List<Exam> r) {
        if (r != null && r.size() > 0) {
            presenter.exams = r;
            presenter.view.showExams();
        } else {
            presenter.view.showEmpty(true);
        }
    }
}
