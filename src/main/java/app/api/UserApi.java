/*
 * Wraps the account endpoints behind one lazily created shared instance. Each method builds a
 * request Observable from HttpManager's repository service and submits it through
 * HttpManager.request with the caller's observer. The two methods that carry a password, login and
 * register, pass it through StringCodecUtil.encode first, so the service receives encode's output
 * rather than pwd itself. The other arguments are sent unchanged.
 */
package app.api;

import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.utils.StringCodecUtil;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import app.session.UserInfo;

import io.reactivex.Observable;

import java.util.List;

public class UserApi {

    private static UserApi instance = null;

    /**
     * Returns the existing instance, creating it on the first call.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 登录
     */
    public void login(String name, String pwd, ResponseObserver<UserInfo> observer){
        // Only the password is encoded; name is sent as typed. register applies the same encode
        // call to its password, so keep the two calls on the same scheme.
        Observable loginObservable = HttpManager.getInstance().getRepoApiService().login(name, StringCodecUtil.encode(pwd));
        HttpManager.getInstance().request(loginObservable, observer);
    }

    /**
     * 获取用户课程
     * @param userType 用户类型
     * @param observer 回调
     */
    public void getCourses(String userType, ResponseObserver<List<Course>> observer) {
        Observable userCourseObservable = HttpManager.getInstance().getRepoApiService().getCourses(userType);
        HttpManager.getInstance().request(userCourseObservable, observer);
    }

    /**
     * 获取考试科目配置
     * @param observer 回调
     */
    public void getExamControl(ResponseObserver<ExamControl> observer) {
        Observable examControlObservable = HttpManager.getInstance().getRepoApiService().getExamControl();
        HttpManager.getInstance().request(examControlObservable, observer);
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String email, String phone, ResponseObserver<String> observer){
        // email and phone are both forwarded; this method does not check that either is present.
        Observable codeObservable = HttpManager.getInstance().getRepoApiService().sendVerificationCode(email, phone);
        HttpManager.getInstance().request(codeObservable, observer);
    }

    /**
     * 注册
     */
    public void register(String tName, String email, String phone, String pwd, String code, ResponseObserver<String> observer){
        Observable registerObservable = HttpManager.getInstance().getRepoApiService().register(tName, email, phone, StringCodecUtil.encode(pwd), code);
        HttpManager.getInstance().request(registerObservable, observer);
    }
}
