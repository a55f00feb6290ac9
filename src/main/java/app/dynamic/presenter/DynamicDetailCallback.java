/*
 * Receives the post fetched by DynamicDetailPresenter.loadDetail and shows errors as toasts.
 */
package app.dynamic.presenter;

import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.utils.net.ResultCallback;

class DynamicDetailCallback implements ResultCallback<Dynamic> {
    final DynamicDetailPresenter presenter;

    DynamicDetailCallback(DynamicDetailPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onSuccess(Dynamic result) {
        // A null body means nothing was found, so the empty state is shown and the stored dynamic
        // is left as it was.
        if (result == null) {
            presenter.view.showEmpty(true);
            return;
        }
        // Stored where the update methods read it when type is 1, and the footer is then redrawn.
        presenter.dynamic = result;
        presenter.view.updateFooter(true, false, false);
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
