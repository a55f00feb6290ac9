/*
 * Applies a page of posts from DynamicDetailPresenter.loadData. A refresh replaces or clears the
 * adapter's data, while an empty load-more page only shows a toast. The footer is set from the
 * load type and from whether the page was full, and the paging cursor then moves to the created
 * time of the last post.
 */
package app.dynamic.presenter;

import android.util.Log;

import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.List;

class DynamicListRefreshCallback implements ResultCallback<List<Dynamic>> {
    final DynamicDetailPresenter presenter;
    final String loadType;

    DynamicListRefreshCallback(DynamicDetailPresenter presenter1, String loadType1) {
        presenter = presenter1;
        loadType = loadType1;
    }

    @Override
    public void onSuccess(List<Dynamic> result) {

        switch (loadType) {
            case "load_type_refresh":
                // An empty refresh clears the list and returns before the cursor update, so the
                // cursor stays where it was.
                if (result.size() == 0) {
                    presenter.view.getAdapter().clearData();
                    presenter.view.updateFooter(true, false, false);
                    return;
                }
                // A page with fewer posts than the page size, such as 5 of 20, means there is no
                // further page, so the last footer flag is false; a full page gives true.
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
            case "load_type_loadMore":
                // An empty load-more page keeps the shown list and returns early, which leaves the
                // cursor unchanged.
                if (result.size() == 0) {
                    presenter.view.showToast("无更多数据");
                    presenter.view.updateFooter(false, true, false);
                    return;
                }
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
            // An unknown type is only logged, then control goes on to the cursor update.
            default:
                Log.e("error:", "请求类型有误");
        }
        // The cursor moves to the created time of the last post only after the view has been
        // updated.
        presenter.getPage().setLastTime(result.get(result.size() - 1)
                .getCreatedTime());
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
        // An error on a refresh also empties the shown list.
        if ("load_type_refresh".equals(loadType)) presenter.view.getAdapter().clearData();
        presenter.view.updateFooter(true, true, true);
    }
}
