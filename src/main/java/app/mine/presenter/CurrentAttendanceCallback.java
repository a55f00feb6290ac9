/*
 * Stores the current attendance record on AttendancePresenter, where getAttendance reads it, and
 * asks the view to redraw. An error passes its message to the view.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.CurrentAttendance;
import com.zalvator.edu.utils.net.ResultCallback;

class CurrentAttendanceCallback implements ResultCallback<CurrentAttendance> {

    final AttendancePresenter presenter;

    CurrentAttendanceCallback(AttendancePresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(CurrentAttendance data) {
        presenter.attendance = data;
        presenter.view.showData();
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }
}
