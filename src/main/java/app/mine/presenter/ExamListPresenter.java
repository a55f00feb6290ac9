/*
 * Loads an exam list for a view in one of two ways and keeps it for later reads. Each load method
 * calls StudyRepository with a callback class that writes the exams field and drives the view
 * through these package-private fields, so getExams() returns null until a non-empty list arrives.
 * attachView must run before either load, since both read view.getContext().
 */
package app.mine.presenter;

import app.api.StudyRepository;
import app.mine.view.ScoresView;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.net.CallbackWrapper;

import java.util.List;

public class ExamListPresenter implements  BasePresenter<ScoresView>{
    ScoresView view;
    List<Exam> exams;

    @Override
    public void attachView(ScoresView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void loadStudentExams(String jxGroupId,String classname,String schoolId,String classId) {
        StudyRepository.getInstance().getTeacherExams(jxGroupId, classname, schoolId, classId,
                new CallbackWrapper<List<Exam>>(new TeacherExamListCallback(this), view.getContext()));
    }

    public List<Exam> getExams() {
        return exams;
    }

    public void loadCourseExams(String courseId, String classId) {
        StudyRepository.getInstance().getStudentExams(courseId, classId,
                new CallbackWrapper<List<Exam>>(new ExamListLoadCallback(this), view.getContext()));
    }
}
