package app.api;

import com.zalvator.edu.ui.course.bean.Banner;
import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.utils.net.ApiClient;
import com.zalvator.edu.utils.net.CallbackWrapper;

import d.a.m;

import java.util.List;

public class CourseApi {

    private static CourseApi instance = null;

    public static CourseApi getInstance() {
        if (instance == null) {
            instance = new CourseApi();
        }
        return instance;
    }

    /**
     * 拉取章节集合
     * @param classId 课程id
     */
    public void getProjects(String classId, CallbackWrapper<List<Project>> observer){
        m courseProjectsObservable = ApiClient.getInstance().getApiService().getCourseProjects(classId);
        ApiClient.getInstance().request(courseProjectsObservable, observer);
    }

    /**
     * 获取banner
     * @param observer  回调
     */
    public void getBanners(CallbackWrapper<List<Banner>> observer) {
        m bannerObservable = ApiClient.getInstance().getApiService().getBanners();
        ApiClient.getInstance().request(bannerObservable, observer);
    }

    /**
     * 获取好课推荐
     */
    public void getGoodCourses(Integer type, CallbackWrapper<List<GoodCourse>> observer) {
        m goodCoursesObservable = ApiClient.getInstance().getApiService().getGoodCourses(1, type);
        ApiClient.getInstance().request(goodCoursesObservable, observer);
    }

    /**
     * 获取好课详细信息
     */
    public void getGoodCourseDetail(String classId, int isBuyInt, CallbackWrapper<GoodCourseDetail> observer) {
        m goodCourseDetailObservable = ApiClient.getInstance().getApiService().getGoodCourseDetail(classId, isBuyInt);
        ApiClient.getInstance().request(goodCourseDetailObservable, observer);
    }
}
