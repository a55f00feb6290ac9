/*
 * Fetches the classes for a teacher and platform through AcademicApi and hands the list to the
 * attached StuClassView. attachView sets the view and detachView clears it. onSuccess reads the
 * field when the response arrives, so it uses whichever view is attached at that moment.
 */
package com.zalvator.edu.ui.mine.group;

import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.view.StuClassView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

public class StuClassPresenter implements BaseContract.Presenter<StuClassView> {
    private StuClassView view;


    /**
     * The view must already be attached, since getHostActivity is read when the call is built.
     * Failures are not reported to the view.
     */
    public void loadClassList(String teacherId, String platform) {
        AcademicApi.getInstance().getClasses(teacherId, platform, new ResponseObserver<>(new HttpCallback<List<StuClass>>() {
            @Override
            public void onSuccess(List<StuClass> stuClasses) {
                // The list is forwarded as received, with no null or empty check.
                view.showClassList(stuClasses);
            }

            @Override
            public void onFailure(String message) {

            }
        }, view.getHostActivity()));
    }

    @Override
    public void attachView(StuClassView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }
}
