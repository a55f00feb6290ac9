/*
 * Receives the attendance detail list for AttendancePresenter, stores it on the presenter and asks
 * the view to redraw. A failure, or an empty list, puts the view into its empty state.
 */
package app.mine.presenter;

import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class AttendanceDetailCallback implements ResultCallback<List<AttendanceDetail>> {

    final AttendancePresenter presenter;

    AttendanceDetailCallback(AttendancePresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(List<AttendanceDetail> data) {
        // The request can finish after detachView has cleared the view, so the result is then
        // dropped.
        if(presenter.view == null){
            return;
        }
        // An empty list still replaces details and still triggers showData after the empty state
        // is shown.
        if(data.size() == 0){
            presenter.view.showEmpty(true);
        }
        presenter.details = data;
        presenter.view.showData();

    }

    @Override
    public void onError(String message) {
        if(presenter.view == null){
            return;
        }
        presenter.view.showEmpty(true);
    }
}
