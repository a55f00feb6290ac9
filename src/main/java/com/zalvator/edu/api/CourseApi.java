/*
 * Sends the login, course-list and exam-control requests. Each method builds an Observable from
 * HttpManager's ApiService and hands it, with the caller's ResponseObserver, to
 * HttpManager.request, so results arrive only through that observer.
 */
package com.zalvator.edu.api;

import io.reactivex.Observable;

import com.zalvator.edu.base.ApiResponse;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.utils.StringCodecUtil;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

public class CourseApi {

    private static CourseApi instance;

    /**
     * Creates one shared instance on the first call and returns that same instance afterwards.
     */
    public static CourseApi getInstance() {
        if (instance == null) {
            instance = new CourseApi();
        }
        return instance;
    }


    public void login(String accountName, String password, ResponseObserver<UserInfo> observer) {
        // The password is passed through StringCodecUtil.encode before it goes into the login
        // query, while accountName is sent exactly as given.
        Observable<ApiResponse<UserInfo>> observable =
                HttpManager.getInstance().getApiService().login(accountName, StringCodecUtil.encode(password));
        HttpManager.getInstance().request(observable, observer);
    }

    public void getCourses(String userType, ResponseObserver<List<Course>> observer) {
        Observable<ApiResponse<List<Course>>> observable =
                HttpManager.getInstance().getApiService().initCourse(userType);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getExamControl(ResponseObserver<ExamControl> observer) {
        // freshExam takes no parameters, so this request carries no query values at all.
        Observable<ApiResponse<ExamControl>> observable =
                HttpManager.getInstance().getApiService().freshExam();
        HttpManager.getInstance().request(observable, observer);
    }


}
