/*
 * Loads dynamics for the given userId into a DynamicPageView and pages by the creation time of the
 * last item received. loadData sends the current Page's last time and size with the signed-in
 * user's id and the target userId. onSuccess advances that cursor, gives appendItems(dynamics) to
 * the view's adapter and sets the view's three button flags. Results reach the view only after
 * attachView. detachView drops the view and disposes the latest request.
 */
package com.zalvator.edu.ui.message.presenter;

import android.util.Log;

import com.zalvator.edu.api.DynamicApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.PagedListLoader;
import com.zalvator.edu.ui.common.bean.Page;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.view.DynamicPageView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

import app.session.UserInfo;

public class DynamicListPresenter extends PagedListLoader<Dynamic> implements BaseContract.Presenter<DynamicPageView> {
    private DynamicPageView view;
    /**
     * Only the latest request is kept, so detachView can dispose only that one.
     */
    private ResponseObserver<List<Dynamic>> request;
    private String userId;

    public DynamicListPresenter(String userId) {
        this.userId = userId;
    }


    @Override
    public void attachView(DynamicPageView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) view = null;
        if (request != null) request.dispose();
    }


    @Override
    public void loadData(String type) {
        // The previous page's last time is the cursor, and the first call sends whatever the Page
        // starts with.
        Page page=getPage();
        DynamicApi.getInstance().getFriendTrends(page.getLastTime(), String.valueOf(page.getPageSize()),
                UserInfo.getInstance().getUserId(),userId, request = new ResponseObserver<>(new HttpCallback<List<Dynamic>>() {
                    @Override
                    public void onSuccess(List<Dynamic> dynamics) {
                        if (view == null) return;
                        if (dynamics != null && dynamics.size() != 0) {
                            // Moves the cursor to the last item's creation time, so the next call
                            // continues after it. This happens before the type check, so an
                            // unknown type still moves it.
                            getPage().setLastTime(dynamics.get(dynamics.size() - 1).getCreatedTime());
                            switch (type) {
                                case "load_type_refresh":
                                    // A page shorter than the page size means no more data, so the
                                    // third flag is false. With a page size of 10, 7 items give
                                    // false and 10 give true. Refresh sets the first two flags to
                                    // (true, false) and load-more sets them to (false, true).
                                    if (dynamics.size() < getPage().getPageSize()) {
                                        view.getAdapter().setListAll(appendItems(dynamics));
                                        view.updateButtons(true, false, false);
                                    } else {
                                        view.getAdapter().setListAll(appendItems(dynamics));
                                        view.updateButtons(true, false, true);
                                    }
                                    break;
                                case "load_type_loadMore":
                                    if (dynamics.size() < getPage().getPageSize()) {
                                        view.getAdapter().setListAll(appendItems(dynamics));
                                        view.updateButtons(false, true, false);
                                    } else {
                                        view.getAdapter().setListAll(appendItems(dynamics));
                                        view.updateButtons(false, true, true);
                                    }
                                    break;
                                default:
                                    Log.e("error:", "请求类型有误");
                                    break;
                            }
                        } else {
                            // A null or empty page sets the first two flags true and the third
                            // false, and leaves the adapter and cursor alone.
                            view.updateButtons(true, true, false);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view == null) return;
                        view.showToast(msg);
                        // On failure the message is shown and all three flags are set true.
                        view.updateButtons(true, true, true);
                    }
                }));
    }
}
