/*
 * Shows a paged list of DynamicInform notices loaded by DynamicInformPresenter. A type string
 * comes from the launching intent and is exposed through getType. Pull refresh is off: the first
 * page of 20 is requested in initData and later pages arrive through load-more. Type "0" adds a
 * clear button that asks for confirmation in a dialog.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import app.social.adapter.DynamicInformAdapter;
import app.chat.view.DynamicInformView;
import app.dynamic.presenter.DynamicInformPresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.dynamic.bean.DynamicInform;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

public class DynamicInformActivity extends BaseActivity<DynamicInformPresenter> implements DynamicInformView, XRecyclerView.LoadingListener {

    @BindView(R.id.recycle_dynamic_inform)
    XRecyclerView recycle;

    private String type;
    private DynamicInformAdapter adapter;
    private CommonDialog confirmDialog;

    /**
     * Launch helper; the type given here is the value initData and getType read back.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, DynamicInformActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_inform;
    }

    @Override
    protected DynamicInformPresenter createPresenter() {
        return new DynamicInformPresenter();
    }

    @Override
    protected void initData() {
        setTitleText("消息");

        type = getIntent().getStringExtra("type");

        adapter = new DynamicInformAdapter(this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);
        recycle.setPullRefreshEnabled(false);
        recycle.setLoadingListener(this);

        // The page size is set before the first refresh, so that request already uses 20.
        presenter.getRequestParams().setPageSize(20);
        presenter.refreshData();

        if (type.equals("0")) {
            setRightButton("清空", v -> {
                // The dialog is created on the first tap and shown again on later taps;
                // ClearInformListener receives the confirmation.
                if (confirmDialog == null) {
                    confirmDialog = ConfirmDialog.create("是否清空历史消息", new ClearInformListener(this));
                    confirmDialog.show(getSupportFragmentManager());
                } else {
                    confirmDialog.show(getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void showInforms(List<DynamicInform> dynamicInforms) {
        // A null list takes this early branch and skips the recycle.loadMoreComplete() call.
        if (dynamicInforms == null) {
            adapter.clear();
            return;
        }
        // The adapter's list is replaced with the whole list passed in.
        adapter.setListAll(dynamicInforms);
        recycle.loadMoreComplete();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The flag only enables or disables load-more; pull refresh stays disabled from initData.
        recycle.setLoadingMoreEnabled(isRefreshing);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreData();
    }
}
