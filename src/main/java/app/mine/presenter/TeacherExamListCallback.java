/*
 * Receives the exam list requested by ExamListPresenter.loadStudentExams and handles it the same
 * way as ExamListLoadCallback: a non-empty list is stored in presenter.exams before showExams(),
 * null or empty calls showEmpty(true), and errors show the message.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class TeacherExamListCallback implements ResultCallback<List<Exam>> {
    final ExamListPresenter presenter;

    TeacherExamListCallback(ExamListPresenter presenter) {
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
