/*
 * Stores the class attendance user list in AttendancePresenter's students field and refreshes the
 * view. On error it shows a fixed load-failure text instead of the server's message.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.Attendance;
import com.zalvator.edu.utils.net.ResultCallback;

class AttendanceListCallback implements ResultCallback<Attendance> {

    final AttendancePresenter presenter;

    AttendanceListCallback(AttendancePresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Attendance data) {
        presenter.students =  data.getUserList();
        presenter.view.showData();
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage("获取数据错误...");
    }
}
