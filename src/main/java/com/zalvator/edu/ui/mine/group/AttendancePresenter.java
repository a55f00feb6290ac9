/*
 * attachView must come before any load, because each load calls view.getHostActivity() to build
 * its observer; it also seeds both lists with empty ArrayLists. Each success overwrites its field,
 * so a getter returns whatever the latest successful call stored. currentAttendance stays null
 * until loadCurrentAttendance succeeds. The details callbacks return early once the view is
 * detached.
 */
package com.zalvator.edu.ui.mine.group;

import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.bean.Attendance;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.ui.mine.bean.CurrentAttendance;
import com.zalvator.edu.ui.mine.bean.StudentAttendances;
import com.zalvator.edu.ui.mine.view.ProfileView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads history, current and detail attendance for a ProfileView. Each success stores its result
 * and calls onDataLoaded, and the view then reads it through the getters.
 */
public class AttendancePresenter implements BaseContract.Presenter<ProfileView> {

    private ProfileView view;



    /**
     * Holds the user list taken out of the history response, not the response itself.
     */
    private List<StudentAttendances> attendances;
    private List<AttendanceDetail> attendanceDetails;
    private CurrentAttendance currentAttendance;

    public List<StudentAttendances> getAttendances() {
        return attendances;
    }

    public List<AttendanceDetail> getAttendanceDetails() {
        return attendanceDetails;
    }

    public CurrentAttendance getCurrentAttendance() {
        return currentAttendance;
    }

    /**
     * 获取历史考勤
     */
    public void loadAttendances(String classId, String userId) {
        AcademicApi.getInstance().getHistoryAttendance(classId, userId, new ResponseObserver<>(new HttpCallback<Attendance>() {
            @Override
            public void onSuccess(Attendance attendance) {
                // Only getUserList is kept from the Attendance response; its other data is not
                // stored.
                attendances = attendance.getUserList();
                view.onDataLoaded();
            }

            @Override
            public void onFailure(String msg) {
                // A fixed message is shown and msg is ignored; attendances keeps its earlier
                // contents, which are empty right after attach.
                view.showToast("获取数据错误...");
            }
        }, view.getHostActivity()));
    }

    /**
     * 学生获取当前考勤
     */
    public void loadCurrentAttendance(String jobNumber, String phone, String pwd) {
        // jobNumber, phone and pwd go to the API as given.
        AcademicApi.getInstance().getCurrentAttendance(jobNumber, phone, pwd,
                new ResponseObserver<>(new HttpCallback<CurrentAttendance>() {
                    @Override
                    public void onSuccess(CurrentAttendance current) {
                        currentAttendance = current;
                        view.onDataLoaded();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The server message is shown and currentAttendance is left as it was.
                        view.showToast(msg);
                    }
                }, view.getHostActivity()));
    }

    /**
     * 考勤详情
     */
    public void loadAttendanceDetails(String classId, String userId) {
        AcademicApi.getInstance().getAttendanceDetails(classId, userId, new ResponseObserver<>(new HttpCallback<List<AttendanceDetail>>() {
            @Override
            public void onSuccess(List<AttendanceDetail> attendances) {
                if (view == null) {
                    return;
                }
                // An empty list still replaces attendanceDetails and triggers onDataLoaded, so the
                // view gets setLoading(true) first and then onDataLoaded.
                if (attendances.size()==0){
                    view.setLoading(true);
                }
                attendanceDetails = attendances;
                view.onDataLoaded();

            }

            @Override
            public void onFailure(String msg) {
                if (view == null) {
                    return;
                }
                // Failure only calls setLoading(true); no toast is shown, and the stored details
                // stay untouched.
                view.setLoading(true);
            }
        }, view.getHostActivity()));

    }


    @Override
    public void attachView(ProfileView view) {
        this.view = view;
        // Fresh lists on each attach, so attaching again discards results from an earlier view.
        this.attendances = new ArrayList<>();
        this.attendanceDetails = new ArrayList<>();
    }

    @Override
    public void detachView() {
        // Only the view reference is cleared; the stored results are not reset.
        if (view != null) {
            this.view = null;
        }
    }
}
