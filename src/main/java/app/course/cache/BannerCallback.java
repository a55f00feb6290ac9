/*
 * Receives the banner list for a CoursePresenter and stores it in the presenter's banners field,
 * then reports tag 1 to the attached view. On failure it shows the error text and reports tag 1 as
 * finished, and it does nothing once the view is detached.
 */
package app.course.cache;

import com.zalvator.edu.ui.course.bean.Banner;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class BannerCallback implements HttpCallback<List<Banner>> {


    final CoursePresenter presenter;

    BannerCallback(CoursePresenter coursePresenter) {
        presenter = coursePresenter;
    }

    @Override
    public void onSuccess(List<Banner> result) {
        if (presenter.view == null)return;
        presenter.banners = result;
        presenter.view.onLoaded(1);
    }

    @Override
    public void onFailure(String errorMsg) {
        if (presenter.view == null) return;
        presenter.view.showError(errorMsg);
        presenter.view.onFinished(1);
    }
}
