/*
 * Loads the student classes of a product item through StudyRepository, with a StuClassCallback
 * wrapped in the view's loading dialog. attachView must come first, because loadStudents reads the
 * view.
 */
package app.mine.presenter;

import app.api.StudyRepository;
import app.mine.view.CourseStudentView;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.utils.net.CallbackWrapper;

public class CoursePresenter implements BasePresenter<CourseStudentView> {


    CourseStudentView view;

    @Override
    public void attachView(CourseStudentView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null)
            view = null;
    }

    public void loadStudents(String productId, String productItemId) {

        StudyRepository.getInstance().getStuClasses(productId, productItemId, new CallbackWrapper<>(new StuClassCallback(this), view.getLoadingDialog()));
    }


}
