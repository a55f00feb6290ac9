/*
 * Handles the course-list reply, the second step of the login chain. On success it stores the
 * courses on the session user and starts the IM login; on failure it reports and closes the
 * progress dialog.
 */
package app.login;

import app.session.UserInfo;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class CourseListCallback implements ResultCallback<List<Course>> {
    final LoginManager manager;

    final LoginManager.LoginListener listener;

    CourseListCallback(LoginManager manager, LoginManager.LoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Course> result) {
        UserInfo.getInstance().setCourses(result);
        manager.loginIm(listener);
    }

    @Override
    public void onError(String errorMsg) {
        listener.onError(0, errorMsg);
        // The dialog can be null when loginWithPassword got no context or reset cleared it.
        if (manager.dialog != null)
            manager.dialog.dismiss();
    }
}
