/*
 * Four loads each fill their own field: course exams, paper detail, class exams and a single exam.
 * All of them report through the one onDataLoaded, so the view must know which load it started to
 * pick the right getter. startExamReview chains into loadCourseExams once the server accepts the
 * start. Null or empty results mostly end in setLoading(true) with the field unchanged. A null
 * paper detail makes no view call at all.
 */
package com.zalvator.edu.ui.mine.group;

import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.ExamPaperDetail;
import com.zalvator.edu.ui.mine.view.ExamView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

/**
 * Serves exam lists and details for an ExamView. The ids are read from UserInfo when the view
 * attaches, so a load made before attachView passes null ids.
 */
public class ExamPresenter implements BaseContract.Presenter<ExamView> {
    /**
     * Copies taken from UserInfo at attach time; later UserInfo changes are seen only after the
     * view attaches again.
     */
    private String userId;
    private String classId;
    private String schoolId;
    private ExamView view;

    private List<Exam> courseExams;
    private ExamPaperDetail paperDetail;
    private List<Exam> classExams;
    private Exam exam;

    @Override
    public void attachView(ExamView view) {
        this.view = view;
        userId = UserInfo.getInstance().getUserId();
        // schoolId and classId are sent as the course id and course type: the current course's
        schoolId = UserInfo.getInstance().getCurrentCourseId();
        classId = UserInfo.getInstance().getCurrentCourseType();
    }

    @Override
    public void detachView() {
        if (view != null) {
            this.view = null;
        }
    }


    public void loadCourseExams() {
        // No request is made without an attached view, which also covers the reload chained from
        // startExamReview.
        if (view == null) return;

        // getHisExamsForTeacher receives userId and the schoolId field, which holds the current
        // course id.
        AcademicApi.getInstance().getHisExamsForTeacher(userId, schoolId, new ResponseObserver<List<Exam>>(new HttpCallback<List<Exam>>() {
            @Override
            public void onSuccess(List<Exam> list) {
                if (list == null || list.size() <= 0) {
                    view.setLoading(true);
                    return;
                }
                courseExams = list;
                view.onDataLoaded();
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        }, view.getHostActivity()));
    }

    public List<Exam> getCourseExams() {
        return courseExams;
    }

    public void loadExamPaper(String id) {
        // classId here carries the course type read at attach.
        AcademicApi.getInstance().getExamDetail(userId, id, classId, new ResponseObserver<>(new HttpCallback<ExamPaperDetail>() {
            @Override
            public void onSuccess(ExamPaperDetail data) {
                // A null detail returns without calling setLoading or onDataLoaded, so the view
                // sees nothing.
                if (data == null) {
                    return;
                }
                paperDetail = data;
                view.onDataLoaded();
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
                // Failure both toasts and sets loading, while loadCourseExams only toasts.
                view.setLoading(true);
            }
        }, view.getHostActivity()));
    }

    public ExamPaperDetail getPaperDetail() {
        return paperDetail;
    }

    public void loadClassExams() {
        // Sends all three attach-time values: user id, course id and course type.
        AcademicApi.getInstance().getCases(userId, schoolId, classId, new ResponseObserver<>(new HttpCallback<List<Exam>>() {
            @Override
            public void onSuccess(List<Exam> list) {
                if (list == null || list.size() <= 0) {
                    view.setLoading(true);
                    return;
                }
                classExams = list;
                view.onDataLoaded();
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
                view.setLoading(true);
            }
        }, view.getHostActivity()));
    }

    public List<Exam> getClassExams() {
        return classExams;
    }

    public void loadExam(String caseId, String id) {
        AcademicApi.getInstance().getCaseDetail(caseId, id, new ResponseObserver<>(new HttpCallback<Exam>() {
            @Override
            public void onSuccess(Exam exam) {
                if(exam == null){
                    view.setLoading(true);
                    return;
                }
                // The qualified this is needed because the parameter exam shadows the field.
                ExamPresenter.this.exam = exam;
                view.onDataLoaded();
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
                view.setLoading(true);
            }
        }, view.getHostActivity()));
    }

    public Exam getExam() {
        return exam;
    }

    public void startExamReview(String examId) {
        // examId is sent with classId, which holds the course type.
        AcademicApi.getInstance().beginExam(examId, classId, new ResponseObserver<>(new HttpCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // The started assessment gets its new state: the list is loaded again.
                loadCourseExams();
            }

            @Override
            public void onFailure(String msg) {
                // The server can report the exact text "开始考核成功" through onFailure; that text is
                // handled like success and reloads the course list. Any other message is toasted.
                // For example, msg "开始考核成功" calls loadCourseExams, and msg "timeout" shows a
                // toast.
                if (msg.equals("开始考核成功")) {
                    loadCourseExams();
                } else {

                    view.showToast(msg);
                }
            }
        }, view.getHostActivity()));
    }
}
