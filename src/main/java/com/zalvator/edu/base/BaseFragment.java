/*
 * Base MVP fragment that builds its presenter in onCreate, inflates the subclass layout, binds
 * views and then loads data once, lazily. Three flags gate the load: the view must exist,
 * setUserVisibleHint must have reported the fragment visible, and no load may have run since the
 * view was last created. Both onViewCreated and setUserVisibleHint call tryLazyLoad, so whichever
 * comes last triggers it. The hidden state is saved and reapplied so restored fragments keep their
 * visibility.
 */
package com.zalvator.edu.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.ToastUtils;

/**
 * 碎片基类
 */
public abstract class BaseFragment<P extends BaseContract.Presenter> extends RxFragment implements BaseContract.View {

    protected View rootView;
    protected Activity activity;
    protected P presenter;
    protected Context context;
    /**
     * Taken from the runtime class, so it names the concrete subclass.
     */
    public final String simpleName = this.getClass().getSimpleName();

    private Unbinder unbinder;
    private boolean isDataLoaded = false; //是否加载数据
    /**
     * Starts false and changes only in setUserVisibleHint, so loadData never runs unless that
     * method is called with true.
     */
    protected boolean isVisibleToUser; //当前可见
    private boolean isViewCreated = false; //视图是否被创建

    //当Activity被摧毁重建,SystemUI重新绘制fragment时,保存现在状态
    protected static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and attached in onCreate, before any view exists, so the presenter is ready when
        // initView and loadData run.
        presenter = createPresenter();
        Log.e("currentActivity",this.getClass().getSimpleName());
        attachPresenter();
        /**
         * 解决重叠问题;
         */
        if (savedInstanceState != null) {
            // Reapplies the hidden flag saved in onSaveInstanceState, so a fragment hidden before
            // recreation stays hidden instead of overlapping the visible one.
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        activity = getActivity();
        // context is set here, so getHostResources fails if called before onCreateView.
        context = activity;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initView so bound fields work there, and isViewCreated is set
        // after it; the following tryLazyLoad handles a visible hint that arrived before the view
        // existed.
        unbinder = ButterKnife.bind(this, view);
        initView(view,savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: in a pager the hint can arrive as true before onCreateView. isVisibleToUser
        // becomes true, tryLazyLoad skips because the view is missing, and onViewCreated later
        // performs the single load.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            tryLazyLoad();
        } else {
            this.isVisibleToUser = false;
            // Called on every false hint, including one that arrives before the view exists.
            onUserInvisible();
        }
    }

    /**
     * 可见且视图已创建时，只加载一次数据
     */
    protected void tryLazyLoad() {
        // Loads once while all three flags allow it. isDataLoaded is reset in onDestroyView and onDestroy.
        if (isVisibleToUser && !isDataLoaded && isViewCreated) {
            // Set before loadData runs, so repeated visible hints do not load again until the view
            // is recreated.
            isDataLoaded = true;
            loadData();
        } else
            return;
    }

    /**
     * 初始化一些页面组建
     */
    protected abstract void initView(View rootView, Bundle savedInstanceState);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view loads again.
        isDataLoaded = false;
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind(); //解绑butterknife
        }
        isDataLoaded = false;
        isVisibleToUser = false;
        isViewCreated = false;
        detachPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 加载数据的协议
     */
    protected void loadData() {
        // Subclasses override loadData for custom lazy loading, or only initData when this default
        // is enough.
        initData();
    }

    /**
     * 只实现 initData 的子类在懒加载时调用
     */
    protected void initData() {
    }

    /**
     * 当前为不可见状态
     */
    protected void onUserInvisible() {
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 创建 presenter
     */
    protected abstract P createPresenter();

    /**
     * 绑定presenter和view
     */
    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * 解除presenter和view的联系
     */
    private void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (KeyboardUtil.isFastDoubleClick()) {
            return;
        }
        super.startActivity(intent);
    }

    /**
     * 显示 Toast 信息
     * @param s
     */
    @Override
    public void showToast(String s) {
        // Uses the fragment's host context, which is null while the fragment is detached.
        ToastUtils.showToast(getContext(), s);
    }

    /**
     * 默认不显示loading
     * @param b
     */
    @Override
    public  void setLoading(boolean b){}

    /**
     * 获取资源
     */
    @Override
    public Resources getHostResources() {
        return context.getResources();
    }

    /**
     * 获取当前activity
     * @return
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    private ProgressDialog loadingDialog;

    @Override
    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Built once with the host activity and reused; touches outside it do not dismiss it.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }
}
