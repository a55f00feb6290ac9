/*
 * Fetches exam data for an exam-paper screen, hands each result to the view, and caches it for
 * getter calls. attachView must come first: it stores the view and copies three values from the
 * UserInfo singleton that the requests reuse, and every load except loadExams dereferences view
 * without a null check. Each request wraps an anonymous ResultCallback in a CallbackWrapper with
 * the view's context, and errors go to showMessage. Each request caches into its own field, so
 * each getter reflects only its own load.
 */
package app.mine.presenter;

import app.api.StudyRepository;
import app.mine.view.ExamPaperDetailView;
import app.session.UserInfo;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.ExamPaperDetail;
import com.zalvator.edu.utils.net.CallbackWrapper;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

public class ExamPresenter  implements BasePresenter<ExamPaperDetailView> {
    ExamPaperDetailView view;

    /**
     * Filled only by loadClassExams and returned by getExamList; kept apart from examResults.
     */
    List<Exam> exams;

    //当前考试信息
    Exam exam;

    // 考试详情
    ExamPaperDetail paperDetail;

    /**
     * Filled only by loadExams and returned by getExams; stays null until a non-empty list
     * arrives.
     */
    List<Exam> examResults;

    private String schoolId ;

    private String classId ;

    private String  token  ;

    @Override
    public void attachView(ExamPaperDetailView view) {
        this.view = view;
        // Read once per attach, so a later change in UserInfo is not seen until attachView runs
        // again; token is sent by loadPaperDetail, loadClassExams and loadExamStatus.
        schoolId  = UserInfo.getInstance().getUserId() ;
        classId = UserInfo.getInstance().getCurrentCourseId();
        token = UserInfo.getInstance().getCurrentCourseType();
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void loadExams() {
        // Returns without a request when no view is attached; a null or empty response shows the
        // empty state instead of a list.
        if (null == view) {
            return;
        }
        StudyRepository.getInstance().getExams(schoolId, classId,
                new CallbackWrapper<List<Exam>>(new ResultCallback<List<Exam>>() {
                    @Override
                    public void onError(String errorMsg) {
                        view.showMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<Exam> r) {
                        if (r != null && r.size() > 0) {
                            examResults = r;
                            view.showExams(r);
                        } else {
                            view.showEmpty(true);
                        }
                    }
                }, view.getContext()));
    }

    public List<Exam> getExams() {
        return examResults;
    }

    public void loadPaperDetail (String fileUrl) {
        // Requests the paper for fileUrl with the stored schoolId and token; the result, null
        // included, is cached before showPaper, so getPaperDetail returns it once the view has it.
        StudyRepository.getInstance().getExamPaperDetail(
                schoolId,
                fileUrl,
                token,
                new CallbackWrapper<ExamPaperDetail>(new ResultCallback<ExamPaperDetail>() {
                    @Override
                    public void onSuccess(ExamPaperDetail r) {
                        paperDetail = r;
                        view.showPaper(r);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showMessage(errorMsg);

                    }
                }, view.getContext()));
    }

    public ExamPaperDetail getPaperDetail() {
        return paperDetail;
    }

    public void loadClassExams() {
        // Unlike loadExams, a null list is ignored and an empty list is still passed to showExams
        // rather than triggering the empty state.
        StudyRepository.getInstance().getCases(schoolId, classId, token, new CallbackWrapper<List<Exam>>(new ResultCallback<List<Exam>>() {
            @Override
            public void onError(String errorMsg) {
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(List<Exam> exams) {
                if (exams != null) {
                    ExamPresenter.this.exams = exams;
                    view.showExams(exams);
                }
            }
        }, view.getContext()));
    }

    public List<Exam> getExamList() {
        return exams;
    }

    public void setExamType(String examId,String  examType) {
        // Fetches one exam's detail by id and type and makes it the current exam; a null response
        // keeps the previous current exam.
        StudyRepository.getInstance().getExamDetail(examId,examType,new CallbackWrapper<Exam>(new ResultCallback<Exam>() {
            @Override
            public void onError(String errorMsg) {
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(Exam exam) {
                if (exam != null) {
                   ExamPresenter.this.exam = exam;
                   view.setCurrentExam(exam);
                }
            }
        }, view.getContext()));
    }

    public Exam getCurrentExam() {
        return exam;
    }

    public void loadExamStatus(String courseId) {
        // Calls beginExam for courseId with the stored token and hands the returned status string
        // to showStatus unchanged; nothing is cached.
        StudyRepository.getInstance().beginExam(courseId,token,new CallbackWrapper<String>(new ResultCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String status) {
                 view.showStatus(status);
            }
        },view.getContext()));
    }
}
