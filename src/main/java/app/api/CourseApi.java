/*
 * Exposes course endpoints through one lazily created shared instance. Each method asks
 * HttpManager's repository service for a request Observable and passes it, with the caller's
 * observer, to HttpManager.request. Results and errors therefore reach the caller only through
 * that observer, and none of the methods return anything.
 */
package app.api;

import com.zalvator.edu.ui.course.bean.Banner;
import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import io.reactivex.Observable;

import java.util.List;

public class CourseApi {

    private static CourseApi instance = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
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
    public void getProjects(String classId, ResponseObserver<List<Project>> observer){
        // Observable is raw here, so the compiler does not check that the service's response type
        // matches the observer's type parameter.
        Observable courseProjectsObservable = HttpManager.getInstance().getRepoApiService().getCourseProjects(classId);
        HttpManager.getInstance().request(courseProjectsObservable, observer);
    }

    /**
     * 获取banner
     * @param observer  回调
     */
    public void getBanners(ResponseObserver<List<Banner>> observer) {
        Observable bannerObservable = HttpManager.getInstance().getRepoApiService().getBanners();
        HttpManager.getInstance().request(bannerObservable, observer);
    }

    /**
     * 获取好课推荐
     */
    public void getGoodCourses(Integer type, ResponseObserver<List<GoodCourse>> observer) {
        // The first service argument is fixed at 1 for every call; only type comes from the
        // caller.
        Observable goodCoursesObservable = HttpManager.getInstance().getRepoApiService().getGoodCourses(1, type);
        HttpManager.getInstance().request(goodCoursesObservable, observer);
    }

    /**
     * 获取好课详细信息
     */
    public void getGoodCourseDetail(String classId, int isBuyInt, ResponseObserver<GoodCourseDetail> observer) {
        Observable goodCourseDetailObservable = HttpManager.getInstance().getRepoApiService().getGoodCourseDetail(classId, isBuyInt);
        HttpManager.getInstance().request(goodCourseDetailObservable, observer);
    }
}
