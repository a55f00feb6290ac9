/*
 * Shows a paged list of notices of one type, passed in the "type" extra, in an XRecyclerView whose
 * paging is driven by DynamicInformPresenter. initViews sets the page size and asks the presenter
 * to refresh, and results come back through showInforms and setLoadingEnabled, while onLoadMore
 * forwards the list's end-of-scroll to loadMore. Type "0" also gets a toolbar action that confirms
 * and then asks the presenter to clear all notices.
 */
package com.zalvator.edu.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.adapter.DynamicInformAdapter;
import com.zalvator.edu.ui.message.view.DynamicInformView;
import com.zalvator.edu.ui.message.bean.DynamicInform;
import com.zalvator.edu.ui.message.presenter.DynamicInformPresenter;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

public class DynamicInformActivity extends BaseActivity implements DynamicInformView, XRecyclerView.LoadingListener {
    /*===========================
     * widget component
     *===========================*/
    XRecyclerView recycle;
    /*===========================
     * class component
     *===========================*/
    private DynamicInformAdapter adapter;
    /**
     * Read once from the intent in initViews and exposed through getInformType.
     */
    private String informType;
    /**
     * Built on the first tap of the clear action and reused on later taps.
     */
    private BaseDialog clearDialog;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createDynamicInformPresenter();
    }

    /**
     * 启动动态通知界面
     *
     * @param context    context
     * @param noticeType 通知类型
     */
    public static void start(Context context, String noticeType) {
        // The type travels under the "type" key, which initViews reads back.
        Intent intent = new Intent(context, DynamicInformActivity.class);
        intent.putExtra("type", noticeType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_inform;
    }

    protected DynamicInformPresenter createDynamicInformPresenter() {
        return new DynamicInformPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("消息");
        //获取动态消息类型
        informType = getIntent().getStringExtra("type");
        //实例化适配器，列表初始化
        adapter = new DynamicInformAdapter(this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);
        // Pull-to-refresh is off, so onRefresh is not reached by pulling; loading starts from the
        // refresh call below and continues through load-more.
        recycle.setPullRefreshEnabled(false);
        // The activity receives the list's callbacks, and the page size of 20 is set on the
        // presenter before its first refresh so that request already uses it.
        recycle.setLoadingListener(this);
        //开始加载通知数据
        ((DynamicInformPresenter) presenter).getPage().setPageSize(20);
        ((DynamicInformPresenter) presenter).refresh();
        // Only type "0" gets the clear action; any other type leaves the toolbar without it.
        if (informType.equals("0")) {
            /*类型为 0 时，展示清空所有消息功能*/
            setRightText("清空", view -> {
                if (clearDialog == null) {
                    clearDialog = SelectDialog.show("是否清空历史消息", new SelectDialog.OnSelectListener() {
                        @Override
                        public void onConfirm() {
                            ((DynamicInformPresenter) presenter).clearInforms();
                        }
                    });
                } else {
                    // Later taps reshow the cached dialog instead of building a new one.
                    clearDialog.show(getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    public String getInformType() {
        return this.informType;
    }

    @Override
    public void showInforms(List<DynamicInform> list) {
        // A null list empties the adapter and returns before loadMoreComplete is reached.
        if (list == null) {
            adapter.clear();
            return;
        }
        // Replaces the adapter contents with the whole list, then ends the list's load-more state.
        adapter.setListAll(list);
        recycle.loadMoreComplete();
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        // Lets the presenter stop or resume load-more at the end of the list.
        recycle.setLoadingMoreEnabled(enabled);
    }

    @Override
    public void onRefresh() {
        ((DynamicInformPresenter) presenter).refresh();
    }

    @Override
    public void onLoadMore() {
        ((DynamicInformPresenter) presenter).loadMore();
    }
}
