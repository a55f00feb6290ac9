/*
 * Fetches the project list for one course. It builds the getCourseProject Observable from
 * HttpManager's ApiService and hands it, with the caller's observer, to HttpManager.request.
 */
package com.zalvator.edu.api;

import io.reactivex.Observable;

import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

public class ProjectApi {

    private static ProjectApi instance;

    public static ProjectApi getInstance() {
        if (instance == null) {
            instance = new ProjectApi();
        }
        return instance;
    }


    /**
     * 获取项目目录
     */
    public void getCourseProject(String courseId, ResponseObserver<List<Project>> observer) {
        // courseId is the only value sent; if it is null, Retrofit leaves it out of the request.
        Observable<ApiResponse<List<Project>>> observable =
                HttpManager.getInstance().getApiService().getCourseProject(courseId);
        HttpManager.getInstance().request(observable, observer);
    }


}
