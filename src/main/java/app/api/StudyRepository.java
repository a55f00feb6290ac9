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
import com.zalvator.edu.utils.net.ApiClient;
import com.zalvator.edu.utils.net.CallbackWrapper;

import d.a.m;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StudyRepository {
    private static StudyRepository sInstance = null;

    public static StudyRepository getInstance() {
        if (sInstance == null) {
            sInstance = new StudyRepository();
        }
        return sInstance;
    }

    public void getFaqs(CallbackWrapper<List<FAQ>> subscriber) {
        m<ApiResponse<List<FAQ>>> observable = ApiClient.getInstance()
                .getApiService()
                .getFaqs();
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getAttendanceDetails(String userId, String courseId, CallbackWrapper<List<AttendanceDetail>> subscriber) {
        m<ApiResponse<List<AttendanceDetail>>> observable = ApiClient.getInstance()
                .getApiService()
                .getAttendanceDetail(courseId);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getClassAttendance(String classId, String courseId, CallbackWrapper<Attendance> subscriber) {
        m<ApiResponse<Attendance>> observable = ApiClient.getInstance()
                .getApiService()
                .getHisAttendance(classId, courseId);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getCurrentAttendance(String userId, String classId, String courseId, CallbackWrapper<CurrentAttendance> listener) {
        m<ApiResponse<CurrentAttendance>> observable = ApiClient.getInstance()
                .getApiService()
                .getAttendanceForClass(classId, courseId);
        ApiClient.getInstance().request(observable, listener);
    }

    public void getStuClasses(String userId, String courseId, CallbackWrapper<List<StuClass>> subscriber) {
        m<ApiResponse<List<StuClass>>> observable = ApiClient.getInstance()
                .getApiService()
                .getClasses(courseId);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getStudentGroups(String classId, CallbackWrapper<List<StudentGroup>> subscriber) {
        m<ApiResponse<List<StudentGroup>>> observable = ApiClient.getInstance()
                .getApiService()
                .getStudentsByClass(classId);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void uploadHeadImage(String userId, String path, CallbackWrapper<Upload> subscriber) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        m<ApiResponse<Upload>> observable = ApiClient.getInstance()
                .getApiService()
                .uploadHeadImage(parts);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void changePassword(String userId, String password, String newPassword, CallbackWrapper<String> subscriber) {
        updatePassword(userId, password, null, null, newPassword, subscriber);
    }

    public void resetPasswordByPhone(String userId, String phone, String code, String newPassword, CallbackWrapper<String> subscriber) {
        updatePassword(userId, null, phone, code, newPassword, subscriber);
    }

    private void updatePassword(String userId, String password, String phone,
                                String code, String newPassword, CallbackWrapper<String> subscriber) {
        m<ApiResponse<String>> observable = ApiClient.getInstance()
                .getApiService()
                .updatePassword(password, phone, code, newPassword);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void sendSms(String userId, String phone, CallbackWrapper<String> subscriber) {
        m<ApiResponse<String>> observable = ApiClient.getInstance()
                .getApiService()
                .sendSms(phone);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getExams(String userId, String courseId, CallbackWrapper<List<Exam>> subscriber) {
        m<ApiResponse<List<Exam>>> observable = ApiClient.getInstance()
                .getApiService()
                .getHisExamListForTeacher(courseId);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getExamPaperDetail(String userId, String examId, String courseType, CallbackWrapper<ExamPaperDetail> subscriber) {
        m<ApiResponse<ExamPaperDetail>> observable = ApiClient.getInstance()
                .getApiService()
                .getExamDetail(examId, courseType);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getCases(String userId, String courseId, String courseType, CallbackWrapper<List<Exam>> subscriber) {
        m<ApiResponse<List<Exam>>> observable = ApiClient.getInstance()
                .getApiService()
                .getCases(courseId, courseType);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void controlExam(String examId, String examType, CallbackWrapper<String> subscriber) {
        m<ApiResponse<String>> observable = ApiClient.getInstance()
                .getApiService()
                .examControl(examId, examType);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getExamDetail(String examId, String type, CallbackWrapper<Exam> subscriber) {
        m<ApiResponse<Exam>> observable = ApiClient.getInstance()
                .getApiService()
                .getCasesDetail(examId, type);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void beginExam(String examId, String courseType, CallbackWrapper<String> subscriber) {
        m<ApiResponse<String>> observable = ApiClient.getInstance()
                .getApiService()
                .beginExam(examId, courseType);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getTeacherExams(String classId, String courseId, String userId, String status, CallbackWrapper<List<Exam>> subscriber) {
        m<ApiResponse<List<Exam>>> observable = ApiClient.getInstance()
                .getApiService()
                .getExamListForTeacher(classId, courseId, status);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void getStudentExams(String courseId, String userId, CallbackWrapper<List<Exam>> callbackWrapper) {
        m<ApiResponse<List<Exam>>> observable = ApiClient.getInstance()
                .getApiService()
                .getExamListForStudent(courseId);
        ApiClient.getInstance().request(observable, callbackWrapper);
    }

    public void submitFeedback(String content, String contact, String userId, List<String> paths, CallbackWrapper<String> subscriber) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), imageBody);
            }
        } else {
            builder.addFormDataPart("", "");
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        m<ApiResponse<String>> observable = ApiClient.getInstance().getApiService().submitFeedback(content, contact, parts);
        ApiClient.getInstance().request(observable, subscriber);
    }

    public void issueAssess(String teacherId, String issueName, String classId, String startTime, String endTime,
                            String assessId, String courseId, String model, String courseType, String assessMin,
                            String isPerson, String groupJson, CallbackWrapper<String> subscriber) {
        m<ApiResponse<String>> observable = ApiClient.getInstance()
                .getApiService()
                .issueAssess(teacherId, issueName, classId, startTime, endTime,
                        assessId, courseId, model, courseType, assessMin,
                        isPerson, groupJson);
        ApiClient.getInstance().request(observable, subscriber);
    }
}
