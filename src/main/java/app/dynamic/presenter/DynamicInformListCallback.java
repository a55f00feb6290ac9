/*
 * Receives a page of notices from DynamicInformPresenter.loadData, moves the paging cursor forward
 * and shows the merged list.
 */
package app.dynamic.presenter;

import com.zalvator.edu.ui.dynamic.bean.DynamicInform;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

/**
 * presenter callback
 */
class DynamicInformListCallback implements ResultCallback<List<DynamicInform>> {
    final DynamicInformPresenter presenter;

    DynamicInformListCallback(DynamicInformPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onSuccess(List<DynamicInform> result) {
        // A null or empty page stops the refresh indicator and leaves both the cursor and the list
        // unchanged.
        if (result == null || result.size() == 0) {
            presenter.view.setRefreshing(false);
            return;
        }
        // A page shorter than the page size, such as 7 of 20, is the last one, so refreshing
        // stops; a full page leaves the indicator unchanged here.
        if (result.size() < presenter.getPage().getPageSize()) {
            presenter.view.setRefreshing(false);
        }
        // The next request starts after the created time of the last item in this page.
        presenter.getPage().setLastTime(result.get(result.size() - 1)
                .getCreatedTime());
        presenter.view.showInforms(
                presenter.mergeData(result));
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
