/*
 * Loads pages of DynamicInform notices for the current user and the view's inform type, and lets
 * the user clear them all. Paging state comes from PagedListLoader through getPage and
 * appendItems. loadData sends the stored last time as the cursor and, on success, moves it to the
 * created time of the last item received.
 */
package com.zalvator.edu.ui.message.presenter;

import com.zalvator.edu.api.DynamicApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.PagedListLoader;
import com.zalvator.edu.ui.message.bean.DynamicInform;
import com.zalvator.edu.ui.message.view.DynamicInformView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

import app.session.UserInfo;

public class DynamicInformPresenter extends PagedListLoader<DynamicInform> implements BaseContract.Presenter<DynamicInformView> {
    private DynamicInformView view;

    @Override
    public void attachView(DynamicInformView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if(view != null) {
            view = null;
        }
    }

    @Override
    public void loadData(String callback) {
        // The view is dereferenced while the request is built, for the inform type and host
        // activity, so loadData needs an attached view.
        DynamicApi.getInstance().getMessages(
                UserInfo.getInstance().getUserId(),
                view.getInformType(),
                getPage().getLastTime(),
                new ResponseObserver<List<DynamicInform>>(new HttpCallback<List<DynamicInform>>() {
                    @Override
                    public void onSuccess(List<DynamicInform> informs) {
                        // A null or empty page means nothing more to load; the cursor and shown
                        // list stay unchanged.
                        if (informs==null || informs.size()==0){
                            view.setLoadingEnabled(false);
                            return;
                        }
                        // A short page is still shown but further loading is switched off; if the
                        // page size were 20, receiving 7 items appends them and disables later
                        // loads.
                        if (informs.size() < getPage().getPageSize()){
                            view.setLoadingEnabled(false);
                        }
                        // The cursor moves to the last item's createdTime, so the next loadData
                        // continues after it.
                        getPage().setLastTime(informs.get(informs.size()-1).getCreatedTime());
                        view.showInforms(appendItems(informs));
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showToast(message);
                    }
                }, view.getHostActivity()));
    }

    /**
     * 清除消息
     */
    public void clearInforms(){
        DynamicApi.getInstance().deleteMessage(
                UserInfo.getInstance().getUserId(),
                new ResponseObserver<String>(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.showToast("清除成功");
                        // After a successful delete the list is given null and the host activity
                        // is finished, closing the screen.
                        view.showInforms(null);
                        view.getHostActivity().finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showToast(message);
                    }
                }, view.getHostActivity())
        );
    }

}
