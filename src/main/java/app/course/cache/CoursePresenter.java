/*
 * Starts the course-screen network requests through CourseApi and holds their results. Each load
 * method wraps a package-private callback in a ResponseObserver. The callback writes its result
 * straight into this presenter's fields and then notifies view, so each getter returns null until
 * its request has succeeded. Results that arrive after detachView are dropped, because every
 * callback checks view first.
 */
package app.course.cache;

import app.api.CourseApi;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.bean.Banner;
import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class CoursePresenter implements BaseContract.Presenter<BaseContract.View> {

    BaseContract.View view;
    List<Banner> banners;
    /**
     * Set only by a course load with a null type, so it keeps the unfiltered list while courses
     * follows whichever load finished last.
     */
    List<GoodCourse> allCourses;
    List<GoodCourse> courses;
    GoodCourseDetail courseDetail;

    @Override
    public void attachView(BaseContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (null != view) {
            view = null;
        }
    }

    /**
     * 加载banner
     */
    public void loadBanners() {
        CourseApi.getInstance().getBanners(new ResponseObserver<>(new BannerCallback(this)));
    }

    /**
     * 加载课程
     */
    public void loadGoodCourses(Integer couresType) {
        CourseApi.getInstance().getGoodCourses(couresType, new ResponseObserver<>(new GoodCourseCallback(this, couresType)));
    }

    /**
     * 加载课程详情
     */
    public void loadCourseDetail(String courseId, int isBuy) {
        CourseApi.getInstance().getGoodCourseDetail(courseId, isBuy, new ResponseObserver<>(new GoodCourseDetailCallback(this)));
    }

    /**
     * 获取课程详情
     *
     * @return data
     */
    public GoodCourseDetail getCourseDetail() {
        return courseDetail;
    }

    /**
     * 获取banner图片url地址
     */
    public List<String> getBannerUrls() {
        // Reads banners, so it needs the banner request to have succeeded first; it returns one
        // URL per banner, in list order.
        List<String> imgs = new ArrayList<>();
        for (Banner banner : banners) {
            imgs.add(banner.getPicUrl());
        }
        return imgs;
    }

    /**
     * 获取banner
     *
     * @return banner
     */
    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * 获取优课
     *
     * @return cources
     */
    public List<GoodCourse> getCourses() {
        return courses;
    }

    /**
     * 获取无筛选过的优课
     */
    public List<GoodCourse> getAllCourses(){
        return allCourses;
    }


}
