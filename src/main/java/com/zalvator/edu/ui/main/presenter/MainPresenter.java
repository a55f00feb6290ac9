/*
 * Builds the main screen's tab entries from resource arrays and checks, over the network, whether
 * the exam control screen should open. getTabEntities and the delayed launch both reach the host
 * activity through the attached view, so attachView must run before either. checkExamControl
 * stores the handler it creates in a field, and detachView clears the view and cancels that
 * handler's pending posts, so a launch still queued when the screen goes away never runs.
 */
package com.zalvator.edu.ui.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.zalvator.edu.R;
import com.zalvator.edu.api.CourseApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.constants.Constants;
import com.zalvator.edu.ui.common.bean.TabEntity;
import com.zalvator.edu.ui.main.activity.ControlActivity;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.ui.main.view.MainView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.ArrayList;

public class MainPresenter implements BaseContract.Presenter<MainView> {

    private MainView view;
    private Activity activity;
    private Handler handler;

    @Override
    public void attachView(MainView view) {
        this.view = view;
    }

    /**
     * Caches the host activity from the view on first use, which needs attachView to have run. The
     * title array sets the tab count. If an icon array is shorter, the missing entries fall back
     * to the message icons. For example, four titles and three icons give tab index 3 the
     * tab_message pair.
     */
    public ArrayList<CustomTabEntity> getTabEntities() {
        if (activity == null)
            activity = view.getHostActivity();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        TypedArray stringArray_nor = activity.getResources().obtainTypedArray(R.array.main_tab_un_select);
        TypedArray stringArray_sel = activity.getResources().obtainTypedArray(R.array.main_tab_select);
        String[] stringArray = activity.getResources().getStringArray(R.array.main_title);
        for (int i = 0; i < stringArray.length; i++) {
            int i_nor = stringArray_nor.getResourceId(i, R.mipmap.tab_message_nor);
            int i_sel = stringArray_sel.getResourceId(i, R.mipmap.tab_message_sel);
            // TabEntity takes the selected icon before the unselected one, the reverse of the
            // order in which they are read above.
            mTabEntities.add(new TabEntity(stringArray[i], i_sel, i_nor));
        }
        // Both TypedArrays are recycled once every index has been read, so no getResourceId call
        // may follow this point.
        stringArray_nor.recycle();
        stringArray_sel.recycle();
        return mTabEntities;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed ControlActivity launch.
            handler.removeCallbacksAndMessages(null);
        }

    }

    public void checkExamControl() {
        CourseApi.getInstance().getExamControl(new ResponseObserver<ExamControl>(new HttpCallback<ExamControl>() {
            @Override
            public void onSuccess(ExamControl result) {
                // Launches only when the view is still attached and the server type equals
                // FLAG_ON. Any other type, and any failure, leaves the user on the current screen.
                if (view != null && result.getType().equals(Constants.FLAG_ON)) {
                    // A new handler replaces the field each time, so detachView can cancel only
                    // the latest posted launch.
                    handler = new Handler();
                    // Open the exam control screen after a short delay
                    handler.postDelayed(() -> {
                        Intent intent = new Intent(view.getHostActivity(), ControlActivity.class);
                        view.getHostActivity().startActivity(intent);
                    }, 1000);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        }));
    }
}
