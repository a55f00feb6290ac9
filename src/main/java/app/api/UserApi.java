package app.api;

import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.utils.Md5Utils;
import com.zalvator.edu.utils.net.ApiClient;
import com.zalvator.edu.utils.net.CallbackWrapper;

import app.session.UserInfo;

import d.a.m;

import java.util.List;

public class UserApi {

    private static UserApi instance = null;

    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 登录
     */
    public void login(String name, String pwd, CallbackWrapper<UserInfo> observer){
        m loginObservable = ApiClient.getInstance().getApiService().login(name, Md5Utils.md5Encrypt(pwd));
        ApiClient.getInstance().request(loginObservable, observer);
    }

    /**
     * 获取用户课程
     * @param userType 用户类型
     * @param observer 回调
     */
    public void getCourses(String userType, CallbackWrapper<List<Course>> observer) {
        m userCourseObservable = ApiClient.getInstance().getApiService().getCourses(userType);
        ApiClient.getInstance().request(userCourseObservable, observer);
    }

    /**
     * 获取考试科目配置
     * @param observer 回调
     */
    public void getExamControl(CallbackWrapper<ExamControl> observer) {
        m examControlObservable = ApiClient.getInstance().getApiService().getExamControl();
        ApiClient.getInstance().request(examControlObservable, observer);
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String email, String phone, CallbackWrapper<String> observer){
        m codeObservable = ApiClient.getInstance().getApiService().sendVerificationCode(email, phone);
        ApiClient.getInstance().request(codeObservable, observer);
    }

    /**
     * 注册
     */
    public void register(String tName, String email, String phone, String pwd, String code, CallbackWrapper<String> observer){
        m registerObservable = ApiClient.getInstance().getApiService().register(tName, email, phone, Md5Utils.md5Encrypt(pwd), code);
        ApiClient.getInstance().request(registerObservable, observer);
    }
}
