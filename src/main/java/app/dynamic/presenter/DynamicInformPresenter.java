/*
 * Loads and clears the current user's notices for a notice screen. loadData pages by the last
 * created time kept in the inherited page and filters by the view's type, and
 * DynamicInformListCallback moves that cursor forward. clearInforms deletes the notices, and its
 * callback then closes the screen.
 */
package app.dynamic.presenter;

import app.api.DynamicApi;
import app.session.UserInfo;
import app.chat.view.DynamicInformView;

import com.zalvator.edu.base.BasePagePresenter;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.dynamic.bean.DynamicInform;
import com.zalvator.edu.utils.net.CallbackWrapper;

import java.util.List;

public class DynamicInformPresenter extends BasePagePresenter<DynamicInform> implements BasePresenter<DynamicInformView> {
    DynamicInformView view;

    @Override
    public void attachView(DynamicInformView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void loadData(String loadType) {
        // The view must be attached, because both its type and its host activity are read here.
        DynamicApi.getInstance().getDynamicInforms(
                UserInfo.getInstance().getUserId(), view.getType(),
                getPage().getLastTime(),
                new CallbackWrapper<List<DynamicInform>>(new DynamicInformListCallback(this), view.getHostActivity()));
    }

    public void clearInforms() {
        // "0" stands for all of the user's notices.
        DynamicApi.getInstance().deleteMessage(
                "0", new CallbackWrapper<String>(new DynamicInformClearCallback(this), view.getHostActivity()));
    }

}
