/*
 * Serves attendance screens. Each load method asks StudyRepository for one kind of attendance data
 * and wraps a callback from this package in CallbackWrapper with the view's loading dialog. The
 * callbacks write results straight into the package-private fields and call view.showData, after
 * which the view reads them through the getters. attachView must run before any load, because
 * every load reads view.getLoadingDialog().
 */
package app.mine.presenter;

import app.api.StudyRepository;
import app.mine.view.AttendanceView;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.ui.mine.bean.CurrentAttendance;
import com.zalvator.edu.ui.mine.bean.StudentAttendances;
import com.zalvator.edu.utils.net.CallbackWrapper;

import java.util.ArrayList;
import java.util.List;

public class AttendancePresenter implements BasePresenter<AttendanceView> {

    AttendanceView view;
    List<StudentAttendances> students;
    /**
     * Stays null until CurrentAttendanceCallback succeeds; attachView does not reset it.
     */
    CurrentAttendance attendance;
    List<AttendanceDetail> details;

    public List<StudentAttendances> getStudents() {
        return students;
    }

    public List<AttendanceDetail> getDetails() {
        return details;
    }

    public CurrentAttendance getAttendance() {
        return attendance;
    }

    public void loadStudents(String classId, String productItemId) {
        StudyRepository.getInstance()
                .getClassAttendance(classId, productItemId , new CallbackWrapper<>(
                        new AttendanceListCallback(this), view.getLoadingDialog()));
    }
    public void loadCurrentAttendance(String userId, String classId, String productItemId) {
        StudyRepository.getInstance()
                .getCurrentAttendance(userId, classId,productItemId , new CallbackWrapper<CurrentAttendance>(
                        new CurrentAttendanceCallback(this), view.getLoadingDialog()));
    }

    public void loadAttendanceDetails(String classId, String productItemId) {
        StudyRepository.getInstance()
                .getAttendanceDetails( classId,productItemId , new CallbackWrapper<List<AttendanceDetail>>(
                        new AttendanceDetailCallback(this), view.getLoadingDialog()));
    }

    @Override
    public void attachView(AttendanceView v) {
        view = v;
        // Fresh empty lists on each attach mean both list getters return an empty list, not null,
        // until a load replaces them.
        students = new ArrayList<>();
        details = new ArrayList<>();
    }

    @Override
    public void detachView() {
        // Drops the view reference; callbacks that test for a null view then do nothing.
        if (view != null)
            view = null;
    }
}
