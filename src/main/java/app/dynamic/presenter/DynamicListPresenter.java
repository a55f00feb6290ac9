/*
 * Loads a paged feed of the posts of one user, named by the id given to the constructor, on behalf
 * of the current user. Each loadData call sends the page's last created time and page size.
 * DynamicListCallback applies the reply and moves the cursor forward.
 */
package app.dynamic.presenter;

import app.api.DynamicApi;
import app.session.UserInfo;
import app.chat.view.DynamicFeedView;

import com.zalvator.edu.base.BasePagePresenter;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.common.bean.Page;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.utils.net.CallbackWrapper;

import java.util.ArrayList;
import java.util.List;

public class DynamicListPresenter extends BasePagePresenter<Dynamic> implements BasePresenter<DynamicFeedView> {
    /**
     * Holds the newest request. Every request started by loadData is also kept in requests, so
     * detachView disposes all of them.
     */
    private CallbackWrapper<List<Dynamic>> pendingRequest;
    /**
     * Grows by one with each loadData call and is emptied only in detachView.
     */
    private final List<CallbackWrapper<List<Dynamic>>> requests = new ArrayList<>();
    DynamicFeedView view;
    /**
     * The user whose posts are fetched; the current user's id from UserInfo is sent alongside it.
     */
    private String userId;

    public DynamicListPresenter(String id) {
        userId = id;
    }

    @Override
    public void attachView(DynamicFeedView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }

        // Disposes every request started since the last detach, then empties the list so that none
        // is disposed twice.
        for (CallbackWrapper<List<Dynamic>> request : requests) {
            request.dispose();
        }
        requests.clear();
    }

    @Override
    public void loadData(String loadType) {
        final Page page = getPage();
        // This wrapper is built without a host activity, unlike the calls in the detail presenter.
        DynamicApi.getInstance().getFriendDynamics(
                page.getLastTime(), String.valueOf(page.getPageSize()), UserInfo
                        .getInstance().getUserId(),
                userId, pendingRequest = new CallbackWrapper<List<Dynamic>>(
                        new DynamicListCallback(this, loadType)));
        requests.add(pendingRequest);
    }
}
