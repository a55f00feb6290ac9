/*
 * Receives a course list for CoursePresenter and fills courses, plus allCourses for an unfiltered
 * request, then reports tag 2 to the view. On failure it shows the message and finishes tag 2.
 */
package app.course.cache;

import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class GoodCourseCallback implements HttpCallback<List<GoodCourse>> {


    final CoursePresenter presenter;
    final Integer courseType;

    GoodCourseCallback(CoursePresenter coursePresenter, Integer type) {
        presenter = coursePresenter;
        courseType = type;
    }

    @Override
    public void onSuccess(List<GoodCourse> result) {
        if (presenter.view == null)return;
        // A null type marks the unfiltered load, so loadGoodCourses(null) replaces allCourses and
        // a filtered load such as loadGoodCourses(3) leaves it as it was.
        if (courseType == null) {
            presenter.allCourses = result;
        }
        presenter.courses = result;
        presenter.view.onLoaded(2);
    }

    @Override
    public void onFailure(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showError(errorMsg);
        presenter.view.onFinished(2);
    }
}
