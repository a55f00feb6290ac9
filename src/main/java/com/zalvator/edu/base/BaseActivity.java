/*
 * Base MVP activity that wraps every screen in a shared shell layout holding a toolbar, title-bar
 * widgets and a loading frame, and inflates the subclass layout into that frame. onCreate runs a
 * fixed order: push onto ActivityStack, tint the status bar, inflate, bind views, create the
 * presenter, set up the toolbar and network receiver, attach the presenter, then call initViews.
 * Connectivity changes pause or resume DownloadManager, and onDestroy undoes the stack entry, view
 * bindings, receiver and presenter attachment. The back key, the toolbar arrow and the goBack/back
 * aliases all end in closeActivity.
 */
package com.zalvator.edu.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.StatusBarTint;
import com.zalvator.edu.utils.ToastUtils;
import com.zalvator.edu.utils.net.NetBroadcastReceiver;
import com.zalvator.edu.utils.net.NetworkUtils;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zalvator.edu.widget.FrameLayout4Loading;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends BaseContract.Presenter> extends RxAppCompatActivity implements BaseContract.View, NetBroadcastReceiver.NetChangeListener {

    /**
     * Set from createPresenter in onCreate and may be null; attachPresenter and detachPresenter
     * both check for that.
     */
    protected P presenter;
    protected Activity activity;
    public Context context;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content)
    FrameLayout4Loading viewContent;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_system_name)
    TextView tvSystemName;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.iv_system_arrow)
    ImageView ivSystemArrow;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_right_img)
    ImageView ivRightImg;

    private Unbinder unbinder;
    private Bundle savedState;
    private MenuHandler menuHandler;

    private StatusBarTint statusBarTint;

    private NetBroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        // The shell layout must be set first because the frame that receives the subclass layout
        // lives inside it.
        setContentView(R.layout.activity_base);

        Log.e("currentActivity", getClass().getSimpleName());

        ActivityStack.getInstance().pushActivity(this);

        // On Lollipop and later the window draws its own status bar background in colorPrimary,
        // and the layout flags let content extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarTint = new StatusBarTint(this);
            statusBarTint.setStatusBarEnabled(true);
            statusBarTint.setStatusBarColor(R.color.colorPrimary);
        }
        // Looked up by hand because ButterKnife has not bound yet and the next line needs the
        // frame as the inflate parent.
        viewContent = (FrameLayout4Loading) findViewById(R.id.content);
        // With a non-null root and no attach flag, inflate adds the subclass layout as a child of
        // the content frame.
        LayoutInflater.from(this).inflate(getLayoutId(), viewContent);

        // Binding comes after the inflate so views from both the shell and the subclass layout can
        // be found.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        activity = this;
        context = this;

        setupToolbar();
        initNetworkReceiver();
        // Attached before initViews so subclass setup code can already make presenter calls.
        attachPresenter();
        initViews();
    }

    /**
     * 初始化网络状态监听
     */
    private void initNetworkReceiver() {
        // Registered at runtime only on N and later, where apps no longer receive
        // CONNECTIVITY_ACTION through manifest receivers; netReceiver stays null otherwise, which
        // the check in onDestroy relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            //添加网络监听广播接收者注册Action
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // 注册广播接收者
            netReceiver = new NetBroadcastReceiver(this);
            registerReceiver(netReceiver, filter);
        }

        //当前我们的网络异常时，进行对应的回调处理
        if (!NetworkUtils.isNetworkConnected()) {
            showToast("网络异常，请检查网络...");
        }
    }

    /**
     * Non-null only on KitKat-level devices below Lollipop, the one branch that creates it.
     */
    public StatusBarTint getStatusBarTint() {
        return statusBarTint;
    }

    /**
     * Chooses the download state from the reported connection type. Disconnected pauses. Type 0,
     * mobile data per the note below, resumes only if the saved switchDownload preference is true.
     * Any other connected type resumes. For example, type 0 with the preference false pauses
     * downloads even though the network is up.
     */
    @Override
    public void onNetworkChanged(int connectionTypeNum) {
        //网络不可用
        if (!NetworkUtils.isNetworkConnected(connectionTypeNum)) {
            DownloadManager.getInstance().pauseDownload();
        } else { //网络可用
            if (connectionTypeNum == 0) { //数据流量
                boolean isSwitch = SharedPrefsUtils.getBoolean(this, "switchDownload");
                if (isSwitch) {
                    DownloadManager.getInstance().resumeDownload();
                } else {
                    DownloadManager.getInstance().pauseDownload();
                }
            } else {
                DownloadManager.getInstance().resumeDownload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from ActivityStack so currentActivity and finishAll no longer see
        // it.
        ActivityStack.getInstance().finishActivity(this);
        // ButterKnife.bind returns Unbinder.EMPTY when it finds no binding class, and only a real
        // binding is unbound.
        if (unbinder != Unbinder.EMPTY)
            unbinder.unbind();

        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }

        detachPresenter();
    }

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
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(MyApplication.getAppContext(), s);
    }


    /**
     * 设置标题
     *
     * @param title
     */
    protected void setToolbarTitle(String title) {
        // A null title is shown as empty text.
        toolbar.setTitle(title == null ? "" : title);
    }


    @Override
    public Resources getHostResources() {
        return getResources();
    }

    /**
     * 显示正在加载的view
     */
    @Override
    public void setLoading(boolean b) {
        // Unbinding in onDestroy sets viewContent to null, so late calls from a presenter are
        // ignored.
        if (viewContent == null) return;
        if (b) {
            viewContent.showLoading();
        } else {
            viewContent.hideLoading();
        }
    }

    /**
     * 关闭当前activity
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routed through closeActivity, so a subclass that overrides that one method controls the
        // back key, the toolbar arrow and goBack/back alike.
        closeActivity();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Starts with an empty title; subclasses set the shown title through setToolbarTitle or
        // setTitleText.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back_whait);
        toolbar.setNavigationOnClickListener(view -> {
            closeActivity();
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 隐藏 toolbar 显示的返回箭头
     */
    protected void hideNavigationIcon() {
        toolbar.setNavigationIcon(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without a handler from setMenuCallback no menu is inflated; set the handler during
        // onCreate, for example in initViews, because this runs when the menu is first created.
        if (menuHandler != null) {
            getMenuInflater().inflate(menuHandler.getMenuResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menuHandler != null) {
            // The handler's return value replaces the default result and decides whether the menu
            // is displayed.
            return menuHandler.prepareMenu(menu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuHandler != null) {
            return menuHandler.handleMenuItem(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivity(Intent intent) {
        // A start requested inside the fast-double-click window is dropped without notice, which
        // keeps a double tap from opening the same screen twice; only this startActivity(Intent)
        // overload is filtered.
        if (KeyboardUtil.isFastDoubleClick()) {
            return;
        }
        super.startActivity(intent);
    }

    /**
     * 为 Activity 设置菜单回调
     *
     * @param menuHandler
     */
    protected void setMenuCallback(MenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    public void setSystemVisible(boolean visible) {
        llSystem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSystemName(String systemName) {
        tvSystemName.setText(systemName);
    }

    public void setSystemArrowRotated(boolean rotated) {
        ivSystemArrow.setRotation(rotated ? 180 : 0);//旋转180度  箭头向上
    }

    public void setSystemClickListener(View.OnClickListener listener) {
        llSystem.setOnClickListener(listener);
    }

    /**
     * 右侧显示的文字
     *
     * @param name
     * @param listener
     */
    public void setRightText(String name, View.OnClickListener listener) {
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(name);
        tvRightText.setOnClickListener(listener);
    }

    /**
     * 右侧显示的图标
     *
     * @param resId
     * @param listener
     */
    public void setRightImage(int resId, View.OnClickListener listener) {
        ivRightImg.setVisibility(View.VISIBLE);
        ivRightImg.setImageResource(resId);
        ivRightImg.setOnClickListener(listener);
    }

    /**
     * Makes the right-hand text visible and returns it to callers that set the text and listener
     * themselves.
     */
    public TextView showRightText() {
        tvRightText.setVisibility(View.VISIBLE);
        return tvRightText;
    }

    /**
     * 获取布局文件ID
     *
     * @return id
     */
    protected abstract int getLayoutId();

    /**
     * 创建 presenter
     *
     * @return
     */
    protected abstract P createPresenter();

    /**
     * 界面初始化
     */
    protected void initViews() {
        // Subclasses either override initViews entirely or fill in initView and initData, which
        // run in that order.
        initView();
        initData();
    }

    /**
     * 界面初始化（只实现 initView/initData 的子类）
     */
    protected void initView() {
    }

    protected void initData() {
    }

    public void setTitleText(String title) {
        setToolbarTitle(title);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private ProgressDialog loadingDialog;

    @Override
    public Dialog getLoadingDialog() {
        // Created on the first request and reused afterwards; touches outside it do not dismiss
        // it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    /**
     * goBack and back are plain aliases of closeActivity.
     */
    public void goBack() {
        closeActivity();
    }

    public void back() {
        closeActivity();
    }

    public Resources getRes() {
        return getResources();
    }

    public View getRootView() {
        return rootView;
    }

    public android.support.v4.app.FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * addRightIcon and setMenuIcon both delegate to setRightImage, so they share one ImageView.
     */
    public void addRightIcon(int resId, View.OnClickListener listener) {
        setRightImage(resId, listener);
    }

    public void setMenuIcon(int resId, View.OnClickListener listener) {
        setRightImage(resId, listener);
    }

    /**
     * setMenuIcon 设置的右侧图标
     */
    public ImageView getMenuView() {
        return ivRightImg;
    }

    /**
     * Alias of setRightText.
     */
    public void setRightButton(String name, View.OnClickListener listener) {
        setRightText(name, listener);
    }

    public TextView getRightTextView() {
        return tvRightText;
    }
}
