/*
 * Handles the student list loaded by StudentGroupPresenter.loadStudentGroups. A non-empty list
 * becomes both the presenter's students and its "全部" entry, one shared list object, so changes
 * made through either are visible through the other. An empty or null result shows a notice and
 * calls finish() on the view's context.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class StudentGroupCallback implements ResultCallback<List<StudentGroup>> {
    final StudentGroupPresenter presenter;

    StudentGroupCallback(StudentGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showMessage(errorMsg);
    }

    @Override
    public void onSuccess(List<StudentGroup> r) {
        if (r != null && r.size() > 0) {
            presenter.studentsByGroup.put("全部", r);
            presenter.students = r;
            presenter.view.showStudents();
        } else {
            presenter.view.showMessage("当前班级暂无学生");
            presenter.view.getContext().finish();
        }
    }
}
