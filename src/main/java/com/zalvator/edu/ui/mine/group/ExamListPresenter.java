/*
 * Fetches exam lists for a ClassView in two ways: a teacher query by course, school, class and
 * type, or a student query by course and user. Both write the one exams field that getExams
 * returns, so the last non-empty success wins. exams is null until the first non-empty success.
 * attachView must be called first, because each load calls view.getHostActivity().
 */
package com.zalvator.edu.ui.mine.group;

import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.view.ClassView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

public class ExamListPresenter implements BaseContract.Presenter<ClassView> {

    private ClassView view;
    /**
     * Shared by loadExams and loadExamsByCourse.
     */
    private List<Exam> exams;

    @Override
    public void attachView(ClassView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            this.view = null;
        }
    }

    public void loadExams(String courseId, String schoolId, String classId, String type) {
        AcademicApi.getInstance().getTeacherExams(courseId, schoolId, classId, type, new ResponseObserver<>(new HttpCallback<List<Exam>>() {
            @Override
            public void onSuccess(List<Exam> list) {
                // On an empty result, the previous list is kept and onDataLoaded is skipped,
                // so the view only gets setLoading(true).
                if (list == null || list.size() <= 0) {
                    view.setLoading(true);
                    return;
                }
                exams = list;
                view.onDataLoaded();
            }

            @Override
            public void onFailure(String msg) {
                // The message is toasted and exams is left as is; unlike an empty result,
                // setLoading is not called.
                view.showToast(msg);
            }
        }, view.getHostActivity()));
    }

    public List<Exam> getExams() {
        return exams;
    }

    public void loadExamsByCourse(String courseId, String userId) {
        AcademicApi.getInstance().getStudentExams(courseId, userId, new ResponseObserver<>(new HttpCallback<List<Exam>>() {
            @Override
            public void onSuccess(List<Exam> list) {
                // Same empty-result rule as loadExams: null or empty only calls setLoading(true),
                // and the earlier exams stay.
                if (list == null || list.size() <= 0) {
                    view.setLoading(true);
                    return;
                }
                exams = list;
                view.onDataLoaded();

            }

            @Override
            public void onFailure(String msg) {

                view.showToast(msg);
            }
        }, view.getHostActivity()));
    }

}
