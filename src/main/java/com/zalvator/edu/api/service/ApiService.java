/*
 * Declares the server endpoints as a Retrofit interface, from which Retrofit generates the HTTP
 * call for each method. Each method names a path relative to the base URL set where the Retrofit
 * instance is built. Every method except downloadRange is a POST whose scalar arguments go into
 * the URL query string through @Query, and each returns an RxJava Observable of ApiResponse
 * wrapping the expected payload. The three @Multipart methods take a ready-built List of
 * MultipartBody.Part as the body, while their @Query values still ride in the URL. downloadRange
 * alone is a GET to an absolute @Url with a RANGE header; it is marked @Streaming so the
 * ResponseBody is not buffered into memory, and it returns that body unwrapped.
 */
package com.zalvator.edu.api.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import com.zalvator.edu.base.ApiResponse;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.bean.DynamicInform;
import com.zalvator.edu.ui.mine.bean.Attendance;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.ui.mine.bean.CurrentAttendance;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.ExamPaperDetail;
import com.zalvator.edu.ui.mine.bean.FAQ;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zalvator.edu.ui.mine.bean.Upload;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    //获取用户信息
    @POST("login")
    Observable<ApiResponse<UserInfo>> login(@Query("accountName") String accountName,
                                      @Query("password") String password);

    /**
     * 获取课程
     */
    @POST("courseManager/initCourse")
    Observable<ApiResponse<List<Course>>> initCourse(@Query("userType") String userType);

    /**
     * 获取消息列表
     */
    @POST("msgLog/getMsgList")
    Observable<ApiResponse<List<DynamicInform>>> getMessageList(@Query("type") String type, @Query("lastDate") Long lastDate);

    /**
     * 根据id删除消息
     */
    @POST("msgLog/deleteMsg")
    Observable<ApiResponse<String>> deleteMessage(@Query("msgIds") String msgIds);

    /**
     * 删除动态
     */
    @POST("trends/deleteTrend")
    Observable<ApiResponse<String>> deleteTrend(@Query("trendsId") String trendsId);


    /**
     * 获取动态列表
     */
    @POST("trends/getAllTrends")
    Observable<ApiResponse<List<Dynamic>>> getAllTrends(@Query("lastDate") Long lastDate,
                                               @Query("pageSize") String pageSize,
                                               @Query("type") String type);


    /**
     * 获取动态详情
     */
    @POST("trends/trendsInfo")
    Observable<ApiResponse<Dynamic>> getTrendInfo(@Query("trendsId") String trendsId);

    /**
     * 获取好友动态
     */
    @POST("trends/getFriendTrends")
    Observable<ApiResponse<List<Dynamic>>> getFriendTrends(@Query("lastDate") Long lastDate,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("friendId") String isConcern);

    //点赞
    @POST("trends/thumbGood")
    Observable<ApiResponse<String>> thumbUp(@Query("trendsId") String trendsId);

    //撤销点赞
    @POST("trends/revokeThumbGood")
    Observable<ApiResponse<String>> revokeThumbUp(@Query("trendsId") String trendsId);

    //加入或退出
    @POST("trends/join")
    Observable<ApiResponse<String>> joinTrend(@Query("trendsId") String trendsId,
                                     @Query("isJoin") String isJoin);

    //评论
    @POST("trends/comment")
    Observable<ApiResponse<String>> commentTrend(@Query("trendsId") String trendsId,
                                        @Query("isOther") String userType,
                                        @Query("otherUserId") String otherUserId,
                                        @Query("content") String content);


    //获取最新一条动态
    @POST("trends/getNewestTrend")
    Observable<ApiResponse<Dynamic>> getNewestTrend();

    //上传头像
    @Multipart
    @POST("userInfo/uploadHeadImg")
    Observable<ApiResponse<Upload>> uploadHeadImg(@Part List<MultipartBody.Part> parts);

    //密码修改
    @POST("user/updatePassword")
    Observable<ApiResponse<String>> updatePassword(@Query("password") String password,
                                          @Query("phone") String phone,
                                          @Query("code") String code,
                                          @Query("newPassword") String newPassword);

    //发送短信
    @POST("user/sendSms")
    Observable<ApiResponse<String>> sendSms(@Query("phone") String phone);

    //发布动态
    @Multipart
    @POST("trends/introduceTrend")
    Observable<ApiResponse<String>> introduceTrend(@Query("contents") String contents,
                                          @Query("isReceipt") String isReceipt,
                                          @Query("userType") String userType,
                                          @Part List<MultipartBody.Part> parts);

    //文件分段下载
    @Streaming
    @GET
    Observable<ResponseBody> downloadRange(@Header("RANGE") String range, @Url String url);

    /**
     * Returns the project directory for one course. courseId is the only query value, and the
     * payload is a list of Project entries inside ApiResponse.
     */
    @POST("courseManager/getCourseProject")
    Observable<ApiResponse<List<Project>>> getCourseProject(@Query("courseId") String courseId);

    // 获取考试控制
    @POST("examContrl/freshExam")
    Observable<ApiResponse<ExamControl>> freshExam();

    /**
     * 获取当前课程的考勤详情
     */
    @POST("attendance/getAttendanceDetail")
    Observable<ApiResponse<List<AttendanceDetail>>> getAttendanceDetail(@Query("courseId") String classId);

    //获取当前班级历史考勤
    @POST("attendance/getHisAttendForClass")
    Observable<ApiResponse<Attendance>> getHistoryAttendance(@Query("classId") String classId,
                                                    @Query("courseId") String courseId);

    //根据课程id获取班级列表
    @POST("class/getClasses")
    Observable<ApiResponse<List<StuClass>>> getClasses(@Query("courseId") String courseId);

    //获取当前班级本堂课上课情况
    @POST("attendance/getAttendanceForClass")
    Observable<ApiResponse<CurrentAttendance>> getCurrentAttendance(@Query("classId") String classId,
                                                           @Query("courseId") String courseId);

    //获取班级学生
    @POST("class/getStudentByClassId")
    Observable<ApiResponse<List<StudentGroup>>> getStudentsByClass(@Query("classId") String classId);


    //常见问题列表
    @POST("FAQ/getAllFAQ")
    Observable<ApiResponse<List<FAQ>>> getAllFaqs();

    //意见反馈
    @Multipart
    @POST("feedback/submitFeedback")
    Observable<ApiResponse<String>> submitFeedback(@Query("feedbackDesc") String feedbackDesc,
                                          @Query("contactWay") String contactWay,
                                          @Part List<MultipartBody.Part> parts);

    /**
     * 获取老师的考试列表
     */
    @POST("assess/getExamListForTeacher")
    Observable<ApiResponse<List<Exam>>> getTeacherExamList(@Query("classId") String classId,
                                                  @Query("courseId") String courseId,
                                                  @Query("status") String status);


    /**
     * 获取案例列表
     */
    @POST("cases/getCases")
    Observable<ApiResponse<List<Exam>>> getCases(@Query("courseId") String courseId,
                                        @Query("courseType") String courseType);


    /**
     * 获取案例详情
     */
    @POST("cases/getCasesDetail")
    Observable<ApiResponse<Exam>> getCaseDetail(@Query("id") String courseId,
                                       @Query("type") String type);

    //获取历史考试
    @POST("assess/getHisExamListForTeacher")
    Observable<ApiResponse<List<Exam>>> getHisExamListForTeacher(@Query("courseId") String courseId);


    /**
     * 获取考试详情
     */
    @POST("assess/getExamDetail")
    Observable<ApiResponse<ExamPaperDetail>> getExamDetail(@Query("examId") String examId,
                                                  @Query("courseType") String courseType);


    /**
     * Issues an assessment using twelve query values, all strings. Because they all go in the URL,
     * groupJson is URL-encoded into the query string rather than sent as a body, so large group
     * data makes the URL longer. Any parameter passed as null is dropped from the request
     * entirely.
     */
    @POST("assess/issueAssess")
    Observable<ApiResponse<String>> issueAssess(@Query("teacherId") String teacherId,
                                       @Query("issueName") String issueName,
                                       @Query("classIds") String classIds,
                                       @Query("startDate") String startDate,
                                       @Query("endDate") String endDate,
                                       @Query("assessId") String assessId,
                                       @Query("courseId") String courseId,
                                       @Query("model") String model,
                                       @Query("courseType") String courseType,
                                       @Query("assessMin") String assessMin,
                                       @Query("isPerson") String isPerson,
                                       @Query("groupJson") String groupJson);

    /**
     * 获取学生考试列表
     */
    @POST("assess/getExamListForStudent")
    Observable<ApiResponse<List<Exam>>> getStudentExamList(@Query("courseId") String courseId);


    /**
     * 开始考试
     */
    @POST("assess/beginExam")
    Observable<ApiResponse<String>> beginExam(@Query("examId") String examId,
                                     @Query("courseType") String studentId);


    /**
     * The second argument is sent under the name examType, whatever its Java name. Both values go
     * in the query string, and the endpoint replies with a String payload inside ApiResponse.
     */
    @POST("examContrl/examControl")
    Observable<ApiResponse<String>> controlExam(@Query("examId") String examId,
                                       @Query("examType") String studentId);

}
