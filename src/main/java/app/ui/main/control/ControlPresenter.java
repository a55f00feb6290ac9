/*
 * Builds the bottom tab entries for the main screen from resource arrays and, when the user has
 * courses, requests the exam control setting. The callback for that request may open
 * ControlActivity after a delay. attachView sets the view; detachView clears it and drops any
 * pending post on the handler the callback stored.
 */
package app.ui.main.control;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;

import app.api.UserApi;
import app.login.view.LoginView;
import app.session.UserInfo;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.zalvator.edu.R;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.common.bean.TabEntity;
import com.zalvator.edu.utils.net.CallbackWrapper;

import java.util.ArrayList;

public class ControlPresenter implements BasePresenter<LoginView> {

    LoginView view;
    Handler handler;
    private Activity activity;


    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }


    public ArrayList<CustomTabEntity> getTabEntities() {
        // The activity is taken from the view on first use, so attachView must be called before
        // this.
        if (activity == null){
            activity = view.getActivity();
        }
        // 底部主页菜单
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        TypedArray mIconUnSelectIds = activity.getResources().obtainTypedArray(R.array.main_tab_un_select);
        TypedArray mIconSelectIds = activity.getResources().obtainTypedArray(R.array.main_tab_select);
        String[] mainTitles = activity.getResources().getStringArray(R.array.main_title);
        int i = 0;
        // For one fixed school name the loop starts at index 1, skipping the first title and its
        // icons; otherwise every title becomes a tab.
        if (UserInfo.getInstance().getSchoolName().equals("示例学院")){
            i = 1;
        }
        for (; i < mainTitles.length; i++) {
            // Missing icon entries fall back to the ic_dynamic pair.
            int unSelectId = mIconUnSelectIds.getResourceId(i, R.mipmap.ic_dynamic_nor);
            int selectId = mIconSelectIds.getResourceId(i, R.mipmap.ic_dynamic_sel);
            mTabEntities.add(new TabEntity(mainTitles[i], selectId, unSelectId));
        }
        // The TypedArrays are recycled once read, as the resources API expects.
        mIconUnSelectIds.recycle();
        mIconSelectIds.recycle();
        return mTabEntities;
    }


    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void checkExamControl() {
        // The request is skipped when the course list is null or empty.
        if (UserInfo.getInstance().getCourses() == null || UserInfo.getInstance().getCourses().size() <= 0){
            return;
        }
        UserApi.getInstance().getExamControl(new CallbackWrapper<>(new ExamControlCallback(this)));
    }
}
