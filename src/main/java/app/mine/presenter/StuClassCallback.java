/*
 * Passes the class list fetched for CoursePresenter, exactly as received, to that presenter's view
 * through showStuClasses.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class StuClassCallback implements ResultCallback<List<StuClass>> {
    final CoursePresenter presenter;

    StuClassCallback(CoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onSuccess(List<StuClass> r) {
        presenter.view.showStuClasses(r);
    }
}
