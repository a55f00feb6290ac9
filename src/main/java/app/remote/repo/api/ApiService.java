/*
 * Declares the Retrofit service interface through which the app reaches its server. Each method
 * maps one HTTP endpoint to an RxJava Observable, mostly of ApiResponse wrapping the typed
 * payload. Repository classes get the implementation from HttpManager, call a method to obtain the
 * Observable and pass it to HttpManager.request; with Retrofit's Rx adapter the request starts
 * only on subscription. Most parameters travel as URL query strings even on POST. The exceptions
 * are the multipart, JSON-body and form-encoded calls, and some endpoint groups carry a urlName
 * header.
 */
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

import io.reactivex.Observable;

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
    /**
     * accountName and password are encoded into the URL query of this POST; the request has no
     * body.
     */
    @POST("login")
    Observable<ApiResponse<UserInfo>> login(@Query("accountName") String userName,
                                   @Query("password") String password);

    /**
     * All five registration values are query parameters, and any null one is left out of the URL.
     */
    @POST("userReg/register")
    Observable<ApiResponse<String>> register(@Query("userName") String userName,
                                        @Query("email") String email,
                                        @Query("phone") String phone,
                                        @Query("password") String password,
                                        @Query("verificationCode") String code);

    /**
     * A null email or phone is left out of the query, so either can be sent alone.
     */
    @POST("userReg/getVerificationCode")
    Observable<ApiResponse<String>> sendVerificationCode(@Query("email") String email,
                                               @Query("phone") String phone);

    /**
     * status is a primitive int, so it is always present in the query.
     */
    @GET("course/list")
    Observable<ApiResponse<List<LiveBroadcast>>> getRecommendedLives(@Query("status") int status);

    /**
     * liveId replaces the {liveId} segment, so for example 42 yields course/42.
     */
    @GET("course/{liveId}")
    Observable<ApiResponse<LiveBroadcast>> getLiveDetail(@Path("liveId") String liveId);

    @GET("course/search")
    Observable<ApiResponse<List<LiveBroadcast>>> searchLives(@Query("keys") String keys,
                                                      @Query("status") String status);

    /**
     * pagePoint is a boxed Long, so null drops it from the query, while pageSize, a primitive int,
     * is always sent.
     */
    @GET("course/marks")
    Observable<ApiResponse<List<LiveBroadcast>>> getLiveBacks(@Query("pagePoint") Long pagePoint,
                                                         @Query("pageSize") int pageSize);

    /**
     * Takes the same paging parameters as getLiveBacks but calls course/records.
     */
    @GET("course/records")
    Observable<ApiResponse<List<LiveBroadcast>>> getLives(@Query("pagePoint") Long pagePoint,
                                                         @Query("pageSize") int pageSize);

    /**
     * 收藏直播课程
     */
    @POST("course/markAdd/{courseId}/{tId}")
    Observable<ApiResponse<String>> getCourseLiveStatus(@Path("courseId") String id, @Path("tId") String tId);

    /**
     * 取消收藏直播课程
     */
    @POST("course/markCancel/{courseId}/{tId}")
    Observable<ApiResponse<String>> getCourseLiveInfo(@Path("courseId") String id, @Path("tId") String tId);

    /**
     * 加入直播课程
     */
    @POST("course/join/{liveId}")
    Observable<String> getLiveRoomState(@Path("liveId") String id);

    /**
     * The response is decoded straight into a list of Kinds, without the ApiResponse wrapper.
     */
    @GET("kinds.json")
    Observable<List<Kinds>> getKinds();

    @GET("login.in_j")
    Observable<ApiResponse<LBLogin>> getLoginInfo(@Query("userId") String id);

    @POST("user/sendSms")
    Observable<ApiResponse<String>> sendSms(@Query("phone") String phone);

    @POST("courseManager/initCourse")
    Observable<ApiResponse<List<Course>>> getCourses(@Query("userType") String userType);

    @POST("courseManager/getCourseProject")
    Observable<ApiResponse<List<Project>>> getCourseProjects(@Query("courseId") String courseId);

    /**
     * Multipart POST: contents, isReceipt and userType go in the query string, while each prebuilt
     * MultipartBody.Part in the list is added to the body as it is.
     */
    @Multipart
    @POST("trends/introduceTrend")
    Observable<ApiResponse<String>> publishDynamic(@Query("contents") String contents,
                                          @Query("isReceipt") String attention,
                                          @Query("userType") String userType,
                                          @Part List<MultipartBody.Part> list);

    /**
     * A null lastDate is omitted from the query; pageSize, schoolId and type are strings.
     */
    @POST("trends/getAllTrends")
    Observable<ApiResponse<List<Dynamic>>> getDynamics(@Query("lastDate") Long lastDate,
                                               @Query("pageSize") String pageSize,
                                               @Query("schoolId") String schoolId,
                                               @Query("type") String type);

    @POST("trends/getFriendTrends")
    Observable<ApiResponse<List<Dynamic>>> getFriendDynamics(@Query("lastDate") Long lastDate,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("friendId") String friendId);

    /**
     * Liking and unliking (the next method) both key only on trendsId.
     */
    @POST("trends/thumbGood")
    Observable<ApiResponse<String>> likeDynamic(@Query("trendsId") String trendsId);

    @POST("trends/revokeThumbGood")
    Observable<ApiResponse<String>> unlikeDynamic(@Query("trendsId") String trendsId);

    @POST("trends/deleteTrend")
    Observable<ApiResponse<String>> deleteDynamic(@Query("trendsId") String trendsId);

    @POST("trends/join")
    Observable<ApiResponse<String>> joinDynamic(@Query("trendsId") String trendsId, @Query("isJoin") String join);

    /**
     * A null otherUserId is dropped from the query, while trendsId, isOther and content are sent
     * as given.
     */
    @POST("trends/comment")
    Observable<ApiResponse<String>> commentDynamic(@Query("trendsId") String trendsId,
                                        @Query("isOther") String isOther,
                                        @Query("otherUserId") String otherUserId,
                                        @Query("content") String content);

    @POST("trends/trendsInfo")
    Observable<ApiResponse<Dynamic>> getDynamicDetail(@Query("trendsId") String trendId);

    @POST("msgLog/getMsgList")
    Observable<ApiResponse<List<DynamicInform>>> getDynamicInforms(@Query("type") String type,
                                                   @Query("lastDate") Long lastDate);

    @POST("msgLog/deleteMsg")
    Observable<ApiResponse<String>> deleteMsg(@Query("msgIds") String msgIds);

    /**
     * 未读消息数量
     */
    @POST("msgLog/getUnreadCount")
    Observable<ApiResponse<String>> getUnreadCount(@Query("unFriendCount") String unFriendCount);

    /**
     * 发送请求到服务器，获取Banner数据
     */
    @GET("restCourse/getBanner")
    @Headers("urlName:goodCourse")
    Observable<ApiResponse<List<Banner>>> getBanners();

    /**
     * courseType is an Integer, so passing null omits it; type is an int and is always sent.
     */
    @GET("restCourse/getCourseList")
    @Headers("urlName:goodCourse")
    Observable<ApiResponse<List<GoodCourse>>> getGoodCourses(@Query("type") int type,
                                                    @Query("courseType") Integer cuourSid);

    @GET("restCourse/getDetail")
    @Headers("urlName:goodCourse")
    Observable<ApiResponse<GoodCourseDetail>> getGoodCourseDetail(@Query("courseId") String id, @Query("isBuy") int i);

    @POST("discovery/news")
    Observable<ApiResponse<List<News>>> getNews(@Query("source") int source, @Query("lastItemId") String id);

    @Headers("urlName:order")
    @POST("restOrder/addOrder")
    Observable<ApiResponse<Order>> addOrder(@Body RequestBody root);

    /**
     * The Java names differ from the keys: the int is sent as status and the string as search.
     */
    @GET("restOrder/getOrderList")
    @Headers("urlName:order")
    Observable<ApiResponse<List<Order>>> getOrderList(@Query("status") int isCanceled, @Query("search") String systemCode);

    /**
     * Changes order status over GET, sending the int under status along with orderId and
     * systemCode.
     */
    @GET("restOrder/updateOrder")
    @Headers("urlName:order")
    Observable<ApiResponse<String>> updateOrderStatus(@Query("orderId") String objectId,
                                             @Query("status") int isCanceled,
                                             @Query("systemCode") String systemCode);

    @GET("restOrder/deleteOrder")
    @Headers("urlName:order")
    Observable<ApiResponse<String>> deleteOrder(@Query("orderId") String objectId, @Query("systemCode") String systemCode);

    /**
     * The second argument is sent under the systemCode key, whatever its Java name.
     */
    @GET("restOrder/payOrder")
    @Headers("urlName:order")
    Observable<ApiResponse<Pay>> payOrder(@Query("orderId") String objectId, @Query("systemCode") String userId);

    @GET("restOrder/queryOrderStatus")
    @Headers("urlName:order")
    Observable<ApiResponse<String>> queryOrderStatus(@Query("orderId") String objectId, @Query("systemCode") String systemCode);

    @Headers("urlName:order")
    @POST("restOrder/addOrderForApp")
    Observable<ApiResponse<Order>> addOrderForApp(@Body RequestBody root);


    @GET
    @Streaming
    Observable<ResponseBody> downloadStream(@Header("RANGE") String start, @Url String url);

    /**
     * Calls the same course/list endpoint with the same status key as getRecommendedLives; the two
     * differ only by method name.
     */
    @GET("course/list")
    Observable<ApiResponse<List<LiveBroadcast>>> getLivesByType(@Query("status") int status);

    @POST("class/getClasses")
    Observable<ApiResponse<List<StuClass>>> getClasses(@Query("courseId") String courseId);

    @POST("class/getStudentByClassId")
    Observable<ApiResponse<List<StudentGroup>>> getStudentsByClass(@Query("classId") String classId);

    @POST("attendance/getAttendanceForClass")
    Observable<ApiResponse<CurrentAttendance>> getAttendanceForClass(@Query("classId") String classId,
                                                            @Query("courseId") String courseId);

    @POST("attendance/getAttendanceDetail")
    Observable<ApiResponse<List<AttendanceDetail>>> getAttendanceDetail(@Query("courseId") String courseId);

    @POST("attendance/getHisAttendForClass")
    Observable<ApiResponse<Attendance>> getHisAttendance(@Query("classId") String classId,
                                                @Query("courseId") String courseId);

    @POST("assess/getHisExamListForTeacher")
    Observable<ApiResponse<List<Exam>>> getHisExamListForTeacher(@Query("courseId") String courseId);

    @POST("assess/getExamDetail")
    Observable<ApiResponse<ExamPaperDetail>> getExamDetail(@Query("examId") String examId,
                                                  @Query("courseType") String courseType);

    /**
     * 考试列表
     */
    @POST("assess/getExamListForStudent")
    Observable<ApiResponse<List<Exam>>> getExamListForStudent(@Query("courseId") String courseId);

    /**
     * The Java parameter examStatus is sent under the status key.
     */
    @POST("assess/getExamListForTeacher")
    Observable<ApiResponse<List<Exam>>> getExamListForTeacher(@Query("classId") String classId,
                                                     @Query("courseId") String courseId,
                                                     @Query("status") String examStatus);

    @POST("FAQ/getAllFAQ")
    Observable<ApiResponse<List<FAQ>>> getFaqs();

    @Multipart
    @POST("userInfo/uploadHeadImg")
    Observable<ApiResponse<Upload>> uploadHeadImage(@Part List<MultipartBody.Part> list);

    /**
     * Shared by both password flows in StudyRepository. Null values are omitted, so the server
     * receives either password or phone with code, plus newPassword.
     */
    @POST("user/updatePassword")
    Observable<ApiResponse<String>> updatePassword(@Query("password") String password,
                                          @Query("phone") String phone,
                                          @Query("code") String code,
                                          @Query("newPassword") String newPassword);

    /**
     * Multipart like publishDynamic: the description and contact go in the URL query, and the
     * files go in the parts list.
     */
    @Multipart
    @POST("feedback/submitFeedback")
    Observable<ApiResponse<String>> submitFeedback(@Query("feedbackDesc") String feedbackDesc,
                                          @Query("contactWay") String contactWay,
                                          @Part List<MultipartBody.Part> list);

    /**
     * Takes no parameters; the control state comes back as an ExamControl.
     */
    @POST("examContrl/freshExam")
    Observable<ApiResponse<ExamControl>> getExamControl();

    @POST("cases/getCases")
    Observable<ApiResponse<List<Exam>>> getCases(@Query("courseId") String courseId,
                                        @Query("courseType") String courseType);

    @POST("examContrl/examControl")
    Observable<ApiResponse<String>> examControl(@Query("examId") String examId,
                                       @Query("examType") String examType);

    /**
     * The Java courseType is sent under the type key, and id is sent under id.
     */
    @POST("cases/getCasesDetail")
    Observable<ApiResponse<Exam>> getCasesDetail(@Query("id") String id,
                                        @Query("type") String courseType);

    /**
     * caseId is sent under the examId key.
     */
    @POST("assess/beginExam")
    Observable<ApiResponse<String>> beginExam(@Query("examId") String caseId,
                                     @Query("courseType") String courseType);

    /**
     * All twelve values are strings sent as query parameters. StudyRepository fills the classIds,
     * startDate and endDate keys from classId, startTime and endTime.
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
     * This endpoint and the next three carry the urlName:exam header.
     */
    @Headers("urlName:exam")
    @POST("little/getCategoryList")
    Observable<ApiResponse<List<ExamCategory>>> getExamCategories();

    @Headers("urlName:exam")
    @POST("little/getAllPaper")
    Observable<ApiResponse<List<TestPaper>>> getTestPapers(@Query("id") String examId);

    @Headers("urlName:exam")
    @POST("little/getPaperById")
    Observable<ApiResponse<PracticeTest>> getPracticeTest(@Query("paperId") String paperId);

    @FormUrlEncoded
    @Headers("urlName:exam")
    @POST("little/commit")
    Observable<ApiResponse<PracticeTest>> submitPracticeResult(@Field("paperId") String paperId,
                                                @Field("startTime") String startTime,
                                                @Field("commitJson") String answer);
}
