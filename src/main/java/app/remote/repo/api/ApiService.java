package app.remote.repo.api;

import app.session.UserInfo;

import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.ui.course.bean.Banner;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.ui.course.bean.Pay;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicInform;
import com.zalvator.edu.ui.exam.bean.ExamCategory;
import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.ui.exam.bean.TestPaper;
import com.zalvator.edu.ui.live_broadcast.bean.Kinds;
import com.zalvator.edu.ui.live_broadcast.bean.LBLogin;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.ui.mine.bean.Attendance;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.ui.mine.bean.CurrentAttendance;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.ExamPaperDetail;
import com.zalvator.edu.ui.mine.bean.FAQ;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zalvator.edu.ui.mine.bean.Upload;
import com.zalvator.edu.ui.news.bean.News;

import d.a.m;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @POST("login")
    m<ApiResponse<UserInfo>> login(@Query("accountName") String userName,
                                   @Query("password") String password);

    @POST("userReg/register")
    m<ApiResponse<String>> registerUser(@Query("userName") String userName,
                                        @Query("email") String email,
                                        @Query("phone") String phone,
                                        @Query("password") String password,
                                        @Query("verificationCode") String code);

    @POST("userReg/getVerificationCode")
    m<ApiResponse<String>> getVerificationCode(@Query("email") String email,
                                               @Query("phone") String phone);

    @GET("course/list")
    m<ApiResponse<List<LiveBroadcast>>> getLiveCourseList(@Query("status") int status);

    @GET("course/{liveId}")
    m<ApiResponse<LiveBroadcast>> getLiveDetail(@Path("liveId") String liveId);

    @GET("course/search")
    m<ApiResponse<List<LiveBroadcast>>> searchCourses(@Query("keys") String keys,
                                                      @Query("status") String status);

    @GET("course/marks")
    m<ApiResponse<List<LiveBroadcast>>> getMarkedCourses(@Query("pagePoint") Long pagePoint,
                                                         @Query("pageSize") int pageSize);

    @GET("course/records")
    m<ApiResponse<List<LiveBroadcast>>> getCourseRecords(@Query("pagePoint") Long pagePoint,
                                                         @Query("pageSize") int pageSize);

    /**
     * 收藏直播课程
     */
    @POST("course/markAdd/{courseId}/{tId}")
    m<ApiResponse<String>> addMark(@Path("courseId") String id, @Path("tId") String tId);

    /**
     * 取消收藏直播课程
     */
    @POST("course/markCancel/{courseId}/{tId}")
    m<ApiResponse<String>> cancelMark(@Path("courseId") String id, @Path("tId") String tId);

    /**
     * 加入直播课程
     */
    @POST("course/join/{liveId}")
    m<String> joinLive(@Path("liveId") String id);

    @GET("kinds.json")
    m<List<Kinds>> getKinds();

    @GET("login.in_j")
    m<ApiResponse<LBLogin>> loginLive(@Query("userId") String id);

    @POST("user/sendSms")
    m<ApiResponse<String>> sendSms(@Query("phone") String phone);

    @POST("courseManager/initCourse")
    m<ApiResponse<List<Course>>> initCourse(@Query("userType") String userType);

    @POST("courseManager/getCourseProject")
    m<ApiResponse<List<Project>>> getCourseProject(@Query("courseId") String courseId);

    @Multipart
    @POST("trends/introduceTrend")
    m<ApiResponse<String>> introduceTrend(@Query("contents") String contents,
                                          @Query("isReceipt") String attention,
                                          @Query("userType") String userType,
                                          @Part List<MultipartBody.Part> list);

    @POST("trends/getAllTrends")
    m<ApiResponse<List<Dynamic>>> getAllTrends(@Query("lastDate") Long lastDate,
                                               @Query("pageSize") String pageSize,
                                               @Query("schoolId") String schoolId,
                                               @Query("type") String type);

    @POST("trends/getFriendTrends")
    m<ApiResponse<List<Dynamic>>> getFriendTrends(@Query("lastDate") Long lastDate,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("friendId") String friendId);

    @POST("trends/thumbGood")
    m<ApiResponse<String>> thumbGood(@Query("trendsId") String trendsId);

    @POST("trends/revokeThumbGood")
    m<ApiResponse<String>> revokeThumbGood(@Query("trendsId") String trendsId);

    @POST("trends/deleteTrend")
    m<ApiResponse<String>> deleteTrend(@Query("trendsId") String trendsId);

    @POST("trends/join")
    m<ApiResponse<String>> joinTrend(@Query("trendsId") String trendsId, @Query("isJoin") String join);

    @POST("trends/comment")
    m<ApiResponse<String>> commentTrend(@Query("trendsId") String trendsId,
                                        @Query("isOther") String isOther,
                                        @Query("otherUserId") String otherUserId,
                                        @Query("content") String content);

    @POST("trends/trendsInfo")
    m<ApiResponse<Dynamic>> getTrendInfo(@Query("trendsId") String trendId);

    @POST("msgLog/getMsgList")
    m<ApiResponse<List<DynamicInform>>> getMsgList(@Query("type") String type,
                                                   @Query("lastDate") Long lastDate);

    @POST("msgLog/deleteMsg")
    m<ApiResponse<String>> deleteMsg(@Query("msgIds") String msgIds);

    /**
     * 发送请求到服务器，获取Banner数据
     */
    @GET("restCourse/getBanner")
    @Headers("urlName:goodCourse")
    m<ApiResponse<List<Banner>>> getBanners();

    @GET("restCourse/getCourseList")
    @Headers("urlName:goodCourse")
    m<ApiResponse<List<GoodCourse>>> getGoodCourses(@Query("type") int type,
                                                    @Query("courseType") Integer cuourSid);

    @GET("restCourse/getDetail")
    @Headers("urlName:goodCourse")
    m<ApiResponse<GoodCourseDetail>> getGoodCourseDetail(@Query("courseId") String id, @Query("isBuy") int i);

    @POST("discovery/news")
    m<ApiResponse<List<News>>> getNews(@Query("source") int source, @Query("lastItemId") String id);

    @Headers("urlName:order")
    @POST("restOrder/addOrder")
    m<ApiResponse<Order>> addOrder(@Body RequestBody root);

    @GET("restOrder/getOrderList")
    @Headers("urlName:order")
    m<ApiResponse<List<Order>>> getOrderList(@Query("status") int isCanceled, @Query("search") String systemCode);

    @GET("restOrder/updateOrder")
    @Headers("urlName:order")
    m<ApiResponse<String>> updateOrderStatus(@Query("orderId") String objectId,
                                             @Query("status") int isCanceled,
                                             @Query("systemCode") String systemCode);

    @GET("restOrder/deleteOrder")
    @Headers("urlName:order")
    m<ApiResponse<String>> deleteOrder(@Query("orderId") String objectId, @Query("systemCode") String systemCode);

    @GET("restOrder/payOrder")
    @Headers("urlName:order")
    m<ApiResponse<Pay>> payOrder(@Query("orderId") String objectId, @Query("systemCode") String userId);

    @GET("restOrder/queryOrderStatus")
    @Headers("urlName:order")
    m<ApiResponse<String>> queryOrderStatus(@Query("orderId") String objectId, @Query("systemCode") String systemCode);

    @Headers("urlName:order")
    @POST("restOrder/addOrderForApp")
    m<ApiResponse<Order>> addOrderForApp(@Body RequestBody root);


    @GET
    @Streaming
    m<ResponseBody> downloadStream(@Header("RANGE") String start, @Url String url);

    @GET("course/list")
    m<ApiResponse<List<LiveBroadcast>>> getLiveCourses(@Query("status") int status);

    @POST("class/getClasses")
    m<ApiResponse<List<StuClass>>> getClasses(@Query("courseId") String courseId);

    @POST("class/getStudentByClassId")
    m<ApiResponse<List<StudentGroup>>> getStudentsByClass(@Query("classId") String classId);

    @POST("attendance/getAttendanceForClass")
    m<ApiResponse<CurrentAttendance>> getAttendanceForClass(@Query("classId") String classId,
                                                            @Query("courseId") String courseId);

    @POST("attendance/getAttendanceDetail")
    m<ApiResponse<List<AttendanceDetail>>> getAttendanceDetail(@Query("courseId") String courseId);

    @POST("attendance/getHisAttendForClass")
    m<ApiResponse<Attendance>> getHisAttendance(@Query("classId") String classId,
                                                @Query("courseId") String courseId);

    @POST("assess/getHisExamListForTeacher")
    m<ApiResponse<List<Exam>>> getHisExamListForTeacher(@Query("courseId") String courseId);

    @POST("assess/getExamDetail")
    m<ApiResponse<ExamPaperDetail>> getExamDetail(@Query("examId") String examId,
                                                  @Query("courseType") String courseType);

    /**
     * 考试列表
     */
    @POST("assess/getExamListForStudent")
    m<ApiResponse<List<Exam>>> getExamListForStudent(@Query("courseId") String courseId);

    @POST("assess/getExamListForTeacher")
    m<ApiResponse<List<Exam>>> getExamListForTeacher(@Query("classId") String classId,
                                                     @Query("courseId") String courseId,
                                                     @Query("status") String examStatus);

    @POST("FAQ/getAllFAQ")
    m<ApiResponse<List<FAQ>>> getFaqs();

    @Multipart
    @POST("userInfo/uploadHeadImg")
    m<ApiResponse<Upload>> uploadHeadImage(@Part List<MultipartBody.Part> list);

    @POST("user/updatePassword")
    m<ApiResponse<String>> updatePassword(@Query("password") String password,
                                          @Query("phone") String phone,
                                          @Query("code") String code,
                                          @Query("newPassword") String newPassword);

    @Multipart
    @POST("feedback/submitFeedback")
    m<ApiResponse<String>> submitFeedback(@Query("feedbackDesc") String feedbackDesc,
                                          @Query("contactWay") String contactWay,
                                          @Part List<MultipartBody.Part> list);

    @POST("examContrl/freshExam")
    m<ApiResponse<ExamControl>> getExamControl();

    @POST("cases/getCases")
    m<ApiResponse<List<Exam>>> getCases(@Query("courseId") String courseId,
                                        @Query("courseType") String courseType);

    @POST("examContrl/examControl")
    m<ApiResponse<String>> examControl(@Query("examId") String examId,
                                       @Query("examType") String examType);

    @POST("cases/getCasesDetail")
    m<ApiResponse<Exam>> getCasesDetail(@Query("id") String id,
                                        @Query("type") String courseType);

    @POST("assess/beginExam")
    m<ApiResponse<String>> beginExam(@Query("examId") String caseId,
                                     @Query("courseType") String courseType);

    @POST("assess/issueAssess")
    m<ApiResponse<String>> issueAssess(@Query("teacherId") String teacherId,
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

    @Headers("urlName:exam")
    @POST("little/getCategoryList")
    m<ApiResponse<List<ExamCategory>>> getExamCategories();

    @Headers("urlName:exam")
    @POST("little/getAllPaper")
    m<ApiResponse<List<TestPaper>>> getAllPaper(@Query("id") String examId);

    @Headers("urlName:exam")
    @POST("little/getPaperById")
    m<ApiResponse<PracticeTest>> getPaperById(@Query("paperId") String paperId);

    @FormUrlEncoded
    @Headers("urlName:exam")
    @POST("little/commit")
    m<ApiResponse<PracticeTest>> commitPractice(@Field("paperId") String paperId,
                                                @Field("startTime") String startTime,
                                                @Field("commitJson") String answer);
}
