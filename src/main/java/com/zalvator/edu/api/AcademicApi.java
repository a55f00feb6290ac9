/*
 * Wraps the academic-side server calls (FAQs, attendance, classes, students, exams, cases,
 * feedback, avatar upload and password changes). Each method gets the ApiService from HttpManager,
 * builds the Retrofit Observable for one endpoint, and passes it with the caller's
 * ResponseObserver to HttpManager.request. No method returns data, so results reach the caller
 * only through that observer. The upload and feedback methods first turn local file paths into
 * multipart parts, and both password-reset entry points go through one private helper. The only
 * state held is the single instance that is created on first use.
 */
package com.zalvator.edu.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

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

import java.io.File;
import java.util.List;

public class AcademicApi {

    /**
     * Set by the first getInstance call and kept for the life of the process; the class has no
     * other fields, so every caller shares this one stateless object.
     */
    private static AcademicApi instance;

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static AcademicApi getInstance() {
        if (instance == null) {
            instance = new AcademicApi();
        }
        return instance;
    }

    public void getFaqs(ResponseObserver<List<FAQ>> observer) {
        Observable<ApiResponse<List<FAQ>>> observable =
                HttpManager.getInstance().getApiService().getAllFaqs();
        HttpManager.getInstance().request(observable, observer);
    }

    public void getAttendanceDetails(String courseType, String classId, ResponseObserver<List<AttendanceDetail>> observer) {
        Observable<ApiResponse<List<AttendanceDetail>>> observable =
                HttpManager.getInstance().getApiService().getAttendanceDetail(classId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getHistoryAttendance(String classId, String courseId, ResponseObserver<Attendance> observer) {
        Observable<ApiResponse<Attendance>> observable =
                HttpManager.getInstance().getApiService().getHistoryAttendance(classId, courseId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getCurrentAttendance(String courseType, String classId, String courseId, ResponseObserver<CurrentAttendance> observer) {
        Observable<ApiResponse<CurrentAttendance>> observable =
                HttpManager.getInstance().getApiService().getCurrentAttendance(classId, courseId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getClasses(String courseType, String courseId, ResponseObserver<List<StuClass>> observer) {
        Observable<ApiResponse<List<StuClass>>> observable =
                HttpManager.getInstance().getApiService().getClasses(courseId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getStudentGroups(String classId, ResponseObserver<List<StudentGroup>> observer) {
        Observable<ApiResponse<List<StudentGroup>>> observable =
                HttpManager.getInstance().getApiService().getStudentsByClass(classId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void uploadHeadImage(String selfId, String filePath, ResponseObserver<Upload> observer) {
        // The path is wrapped in a File with no existence check. OkHttp's file-backed RequestBody
        // reads the bytes only when the body is written, so a missing file shows up when the
        // request is sent, not at this line.
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part's own Content-Type is multipart/form-data, not an image type. The form field
        // name is always "file" and the filename is the file's own name: a path ending in a.jpg
        // goes out as field file, filename a.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        Observable<ApiResponse<Upload>> observable =
                HttpManager.getInstance().getApiService().uploadHeadImg(builder.build().parts());
        HttpManager.getInstance().request(observable, observer);
    }

    public void resetPasswordByOldPassword(String selfId, String oldPassword, String newPassword, ResponseObserver<String> observer) {
        // Old-password route: phone and code are passed as null, and Retrofit leaves null @Query
        // values out. The request therefore carries only password and newPassword.
        updatePassword(selfId, oldPassword, null, null, newPassword, observer);
    }

    public void resetPasswordByPhone(String accountName, String phone, String code, String newPassword, ResponseObserver<String> observer) {
        // Phone route: the old password is null and is left out of the query, so the request
        // carries phone, code and newPassword.
        updatePassword(accountName, null, phone, code, newPassword, observer);
    }

    /**
     * Both reset routes funnel through here. Because null values are dropped from the query
     * string, whichever of oldpwd or phone plus code is non-null decides which check data the
     * server receives.
     */
    private void updatePassword(String selfId, String oldpwd, String phone, String code, String newPassword, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getApiService().updatePassword(oldpwd, phone, code, newPassword);
        HttpManager.getInstance().request(observable, observer);
    }

    public void sendSmsCode(String selfId, String phone, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getApiService().sendSms(phone);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getHisExamsForTeacher(String selfId, String courseId, ResponseObserver<List<Exam>> observer) {
        Observable<ApiResponse<List<Exam>>> observable =
                HttpManager.getInstance().getApiService().getHisExamListForTeacher(courseId);
        HttpManager.getInstance().request(observable, observer);
    }


    public void getExamDetail(String selfId, String examId, String courseType, ResponseObserver<ExamPaperDetail> observer) {
        Observable<ApiResponse<ExamPaperDetail>> observable =
                HttpManager.getInstance().getApiService().getExamDetail(examId, courseType);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getCases(String selfId, String courseId, String courseType, ResponseObserver<List<Exam>> observer) {
        Observable<ApiResponse<List<Exam>>> observable =
                HttpManager.getInstance().getApiService().getCases(courseId, courseType);
        HttpManager.getInstance().request(observable, observer);
    }


    public void getCaseDetail(String id, String type, ResponseObserver<Exam> observer) {
        Observable<ApiResponse<Exam>> observable =
                HttpManager.getInstance().getApiService().getCaseDetail(id, type);
        HttpManager.getInstance().request(observable, observer);
    }


    public void beginExam(String id, String type, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable =
                HttpManager.getInstance().getApiService().beginExam(id, type);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getTeacherExams(String courseType, String courseId, String teacherId, String status, ResponseObserver<List<Exam>> observer) {
        Observable<ApiResponse<List<Exam>>> observable =
                HttpManager.getInstance().getApiService().getTeacherExamList(courseType, courseId, status);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getStudentExams(String classId, String studentId, ResponseObserver<List<Exam>> observer) {
        Observable<ApiResponse<List<Exam>>> observable =
                HttpManager.getInstance().getApiService().getStudentExamList(classId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void submitFeedback(String feedbackDesc, String contactWay, String selfId, List<String> filePaths, ResponseObserver<String> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // filePaths must be non-null, because size() is called on it; an empty list takes the else
        // branch. Each path becomes one part under the same field name "file", so three paths give
        // three "file" parts in list order.
        if (filePaths.size() > 0) {
            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File(filePaths.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
            }
        } else {
            // With no files, one empty form part is still added. OkHttp's
            // MultipartBody.Builder.build throws IllegalStateException when no part has been
            // added.
            builder.addFormDataPart("", "");
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // feedbackDesc and contactWay travel in the URL query string, while only the file parts go
        // in the multipart body.
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getApiService().submitFeedback(feedbackDesc, contactWay, parts);
        HttpManager.getInstance().request(observable, observer);
    }


    public void controlExam(String examId, String examType, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getApiService().controlExam(examId, examType);
        HttpManager.getInstance().request(observable, observer);
    }


    /**
     * Every value is passed through as a string, in the same order as the service's issueAssess
     * query parameters. Any formatting, such as the dates or the group JSON, must already be done
     * by the caller.
     */
    public void issueExam(String teacherId, String issueName,
                          String classIds, String startDate, String endDate, String assessId, String courseId,
                          String model, String courseType, String assessMin, String isPerson,
                          String groupJson, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getApiService().issueAssess(teacherId, issueName,
                classIds, startDate, endDate, assessId, courseId, model, courseType, assessMin, isPerson, groupJson);
        HttpManager.getInstance().request(observable, observer);
    }

}
