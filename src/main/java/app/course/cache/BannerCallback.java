package app.course.cache;

import com.zalvator.edu.ui.course.bean.Banner;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class BannerCallback implements ResultCallback<List<Banner>> {


    final CoursePresenter presenter;

    BannerCallback(CoursePresenter coursePresenter) {
        presenter = coursePresenter;
    }

    @Override
    public void onSuccess(List<Banner> result) {
        if (presenter.view == null)return;
        presenter.banners = result;
        // Id 1 marks the banner load in onLoaded and onFinished. Course lists use 2 and the course
        // detail uses 3.
        presenter.view.onLoaded(1);
    }

    @Override
    public void onError(String errorMsg) {
        // The failed banner load is reported with the same id 1.
        presenter.view.showError(errorMsg);
        presenter.view.onFinished(1);
    }
}
