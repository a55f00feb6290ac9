/*
 * Applies a page of posts from DynamicListPresenter.loadData to the feed view. It moves the paging
 * cursor to the created time of the page's last post and sets the adapter to the data merged by
 * the presenter. The footer is set from the load type and from whether the page was full.
 */
package app.dynamic.presenter;

import android.util.Log;

import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

/**
 * presenter callback
 */
class DynamicListCallback implements ResultCallback<List<Dynamic>> {
    final DynamicListPresenter presenter;
    final String loadType;

    DynamicListCallback(DynamicListPresenter presenter1, String loadType1) {
        presenter = presenter1;
        loadType = loadType1;
    }

    @Override
    public void onSuccess(List<Dynamic> result) {
        // A null or empty page only updates the footer and leaves the cursor unchanged, so a later
        // load asks for the same range again.
        if (result == null || result.size() == 0) {
            presenter.view.updateFooter(true, true, false);
            return;
        }

        // Set before the switch, so the cursor also moves for an unknown load type.
        presenter.getPage().setLastTime(result.get(result.size() - 1)
                .getCreatedTime());
        switch (loadType) {
            case "load_type_refresh":
                // A short page, such as 12 of 20, gives false as the last footer argument; a full
                // page gives true.
                if (result.size() < presenter.getPage().getPageSize()) {
                    presenter.view.getAdapter().setData(
                            presenter.mergeData(result));
                    presenter.view.updateFooter(true, false, false);
                } else {
                    presenter.view.getAdapter().setData(
                            presenter.mergeData(result));
                    presenter.view.updateFooter(true, false, true);
                }
                break;
            // Load-more passes false, true as the first two footer flags, where refresh passes
            // true, false.
            case "load_type_loadMore":
                if (result.size() < presenter.getPage().getPageSize()) {
                    presenter.view.getAdapter().setData(
                            presenter.mergeData(result));
                    presenter.view.updateFooter(false, true, false);
                } else {
                    presenter.view.getAdapter().setData(
                            presenter.mergeData(result));
                    presenter.view.updateFooter(false, true, true);
                }
                break;
            // Any other type is only logged, and the adapter and footer stay as they were.
            default:
                Log.e("error:", "请求类型有误");
        }
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
        presenter.view.updateFooter(true, true, true);
    }
}
