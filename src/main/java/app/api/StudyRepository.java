/*
 * Gives screens one entry point for study-related server calls: FAQs, attendance, classes and
 * student groups, avatar upload, password change or reset, SMS, exams, cases, feedback and
 * publishing assessments. Every public method does the same two steps: it gets a Retrofit
 * Observable from HttpManager's API service and hands it, with the caller's ResponseObserver, to
 * HttpManager.request. Results therefore arrive only through that observer. The two upload methods
 * first turn local file paths into multipart parts, and both password methods go through one
 * private updatePassword. The class holds no state beyond its lazily created singleton.
 */
package app.api;

import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.ui.mine.bean.Attendance;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.ui.mine.bean.CurrentAttendance;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.ExamPaperDetail;
import com.zalvator.edu.ui.mine.bean.FAQ;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zalvator.edu.ui.mine.bean.Upload;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StudyRepository {
    private static StudyRepository sInstance = null;

    /**
     * Creates the shared instance on first use; later calls return the same object.
     */
    public static StudyRepository getInstance() {
        if (sInstance == null) {
            sInstance = new StudyRepository();
        }
        return sInstance;
    }

    public void getFaqs(ResponseObserver<List<FAQ>> subscriber) {
        Observable<ApiResponse<List<FAQ>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getFaqs();
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Posts courseId to attendance/getAttendanceDetail and gets back the list of detail records.
     */
    public void getAttendanceDetails(String userId, String courseId, ResponseObserver<List<AttendanceDetail>> subscriber) {
        Observable<ApiResponse<List<AttendanceDetail>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getAttendanceDetail(courseId);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Reads past attendance from attendance/getHisAttendForClass, keyed by both classId and
     * courseId.
     */
    public void getClassAttendance(String classId, String courseId, ResponseObserver<Attendance> subscriber) {
        Observable<ApiResponse<Attendance>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getHisAttendance(classId, courseId);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Fetches a CurrentAttendance from attendance/getAttendanceForClass, keyed by classId and
     * courseId.
     */
    public void getCurrentAttendance(String userId, String classId, String courseId, ResponseObserver<CurrentAttendance> listener) {
        Observable<ApiResponse<CurrentAttendance>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getAttendanceForClass(classId, courseId);
        HttpManager.getInstance().request(observable, listener);
    }

    public void getStuClasses(String userId, String courseId, ResponseObserver<List<StuClass>> subscriber) {
        Observable<ApiResponse<List<StuClass>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getClasses(courseId);
        HttpManager.getInstance().request(observable, subscriber);
    }

    public void getStudentGroups(String classId, ResponseObserver<List<StudentGroup>> subscriber) {
        Observable<ApiResponse<List<StudentGroup>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getStudentsByClass(classId);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Builds a form-data multipart body with one part named file, whose filename is the last
     * segment of the path. Only that body's parts list goes to the multipart upload endpoint.
     * OkHttp reads a file-backed body when the body is written, so a missing path is not detected
     * at this point.
     */
    public void uploadHeadImage(String userId, String path, ResponseObserver<Upload> subscriber) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<ApiResponse<Upload>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .uploadHeadImage(parts);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Old-password change: phone and code are passed as null. Retrofit leaves null query values
     * out of the URL, so the server sees only password and newPassword.
     */
    public void changePassword(String userId, String password, String newPassword, ResponseObserver<String> subscriber) {
        updatePassword(userId, password, null, null, newPassword, subscriber);
    }

    /**
     * Phone reset: password is null and is therefore omitted, while phone, code and newPassword
     * are sent.
     */
    public void resetPasswordByPhone(String userId, String phone, String code, String newPassword, ResponseObserver<String> subscriber) {
        updatePassword(userId, null, phone, code, newPassword, subscriber);
    }

    /**
     * Serves both password flows. Whether password or phone plus code is non-null decides which
     * variant user/updatePassword receives.
     */
    private void updatePassword(String userId, String password, String phone,
                                String code, String newPassword, ResponseObserver<String> subscriber) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .updatePassword(password, phone, code, newPassword);
        HttpManager.getInstance().request(observable, subscriber);
    }

    public void sendSms(String userId, String phone, ResponseObserver<String> subscriber) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .sendSms(phone);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Loads past exams for a course from assess/getHisExamListForTeacher.
     */
    public void getExams(String userId, String courseId, ResponseObserver<List<Exam>> subscriber) {
        Observable<ApiResponse<List<Exam>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getHisExamListForTeacher(courseId);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Sends both examId and courseType to assess/getExamDetail, which returns the paper details.
     */
    public void getExamPaperDetail(String userId, String examId, String courseType, ResponseObserver<ExamPaperDetail> subscriber) {
        Observable<ApiResponse<ExamPaperDetail>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getExamDetail(examId, courseType);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Lists cases for a course from cases/getCases; the result uses the same Exam type as the exam
     * lists.
     */
    public void getCases(String userId, String courseId, String courseType, ResponseObserver<List<Exam>> subscriber) {
        Observable<ApiResponse<List<Exam>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getCases(courseId, courseType);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Posts examId and examType to examContrl/examControl; the reply is a plain string.
     */
    public void controlExam(String examId, String examType, ResponseObserver<String> subscriber) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .examControl(examId, examType);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * This does not call the service's getExamDetail. It calls cases/getCasesDetail, sending
     * examId under the id key and type under the type key.
     */
    public void getExamDetail(String examId, String type, ResponseObserver<Exam> subscriber) {
        Observable<ApiResponse<Exam>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getCasesDetail(examId, type);
        HttpManager.getInstance().request(observable, subscriber);
    }

    public void beginExam(String examId, String courseType, ResponseObserver<String> subscriber) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .beginExam(examId, courseType);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * status goes unchanged into the status filter of assess/getExamListForTeacher, together with
     * classId and courseId.
     */
    public void getTeacherExams(String classId, String courseId, String userId, String status, ResponseObserver<List<Exam>> subscriber) {
        Observable<ApiResponse<List<Exam>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getExamListForTeacher(classId, courseId, status);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Reads the student's exam list from assess/getExamListForStudent, keyed by courseId.
     */
    public void getStudentExams(String courseId, String userId, ResponseObserver<List<Exam>> callbackWrapper) {
        Observable<ApiResponse<List<Exam>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getExamListForStudent(courseId);
        HttpManager.getInstance().request(observable, callbackWrapper);
    }

    /**
     * Each path becomes a form-data part named file, so two paths produce two parts with the same
     * field name. content and contact travel as query parameters, not as parts. A null paths list
     * fails at size().
     */
    public void submitFeedback(String content, String contact, String userId, List<String> paths, ResponseObserver<String> subscriber) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), imageBody);
            }
        } else {
            // MultipartBody.Builder.build throws when no part has been added, so with no paths one
            // empty form field is added to keep the body buildable.
            builder.addFormDataPart("", "");
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getRepoApiService().submitFeedback(content, contact, parts);
        HttpManager.getInstance().request(observable, subscriber);
    }

    /**
     * Forwards all twelve values in order to assess/issueAssess. Some query keys differ from the
     * parameter names: classId is sent as classIds, startTime as startDate and endTime as endDate.
     * groupJson is passed as a string, so the caller must serialize it first.
     */
    public void issueAssess(String teacherId, String issueName, String classId, String startTime, String endTime,
                            String assessId, String courseId, String model, String courseType, String assessMin,
                            String isPerson, String groupJson, ResponseObserver<String> subscriber) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .issueAssess(teacherId, issueName, classId, startTime, endTime,
                        assessId, courseId, model, courseType, assessMin,
                        isPerson, groupJson);
        HttpManager.getInstance().request(observable, subscriber);
    }
}
