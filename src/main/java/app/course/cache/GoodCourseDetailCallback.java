/*
 * Stores a fetched course detail in CoursePresenter.courseDetail and signals the view with tag 3.
 * On failure it shows the error text and ends tag 3, and nothing happens once the view is
 * detached.
 */
package app.course.cache;

import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.utils.net.HttpCallback;

class GoodCourseDetailCallback implements HttpCallback<GoodCourseDetail> {

    final CoursePresenter presenter;

    GoodCourseDetailCallback(CoursePresenter coursePresenter) {
        presenter = coursePresenter;
    }

    @Override
    public void onSuccess(GoodCourseDetail result) {
        if (presenter.view == null) return;
        presenter.courseDetail = result;
        presenter.view.onLoaded(3);
    }

    @Override
    public void onFailure(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showError(errorMsg);
        presenter.view.onFinished(3);
    }
}
