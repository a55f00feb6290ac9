/*
 * Shows one user's dynamics in a paged pull-to-refresh list, backed by a DynamicListPresenter
 * built for that user's id. The user id and chat flag come from the launching Intent and are read
 * while the presenter is created; initViews depends on that having happened first. Pull and scroll
 * events go to the presenter's refresh and loadMore, and updateButtons settles the list's loading
 * indicators. A tapped item either opens its detail screen or, when launched from a chat, returns
 * the item's id to the caller. Any child screen that returns RESULT_OK makes the list clear its
 * shown dates and reload.
 */
package com.zalvator.edu.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.adapter.UserDynamicAdapter;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.presenter.DynamicListPresenter;
import com.zalvator.edu.ui.message.view.DynamicPageView;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

import app.session.UserInfo;

public class UserDynamicActivity extends BaseActivity implements DynamicPageView,
        XRecyclerView.LoadingListener, BaseRecyclerViewAdapter.OnItemClickListener<Dynamic> {


    @BindView(R.id.recycle_dynamic_mine)
    XRecyclerView recycle;

    /**
     * True only when started through startForResult with isChat set; it switches item taps from
     * opening a dynamic to picking one.
     */
    private boolean isChat;

    private UserDynamicAdapter adapter;


    private String userId;


    @Override
    protected BaseContract.Presenter createPresenter() {
        return createDynamicListPresenter();
    }

    @Override
    public HelperRecyclerViewAdapter<Dynamic> getAdapter() {
        return getDynamicAdapter();
    }

    /**
     * Plain launch: isChat is left out of the Intent, so it reads as false.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserDynamicActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void startForResult(BaseActivity activity, String userId, boolean isChat) {
        Intent intent = new Intent(activity, UserDynamicActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isChat", isChat);
        // The caller receives the picked dynamic's id under the "dynamicId" extra in its
        // onActivityResult for request code 18.
        activity.startActivityForResult(intent, 18);
    }


    /**
     * Reads the launch extras as a side effect. userId and isChat are set only here, so initViews,
     * initHeader and onItemClick rely on this running first.
     */
    protected DynamicListPresenter createDynamicListPresenter() {
        userId = getIntent().getStringExtra("userId");
        isChat = getIntent().getBooleanExtra("isChat", false);
        return new DynamicListPresenter(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    protected void initViews() {
        // Compares against the signed-in user's id to choose between the own-list and friends-list
        // titles. The same check in initHeader decides whether releasing is offered.
        if (userId.equals(UserInfo.getInstance().getUserId())) {
            setToolbarTitle("我的动态");
        } else {
            setToolbarTitle("好友动态");
        }
        ((DynamicListPresenter) presenter).getPage().setPageSize(20);
        adapter = new UserDynamicAdapter(this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);
        initHeader();
        adapter.setOnItemClickListener(this);
        recycle.setLoadingListener(this);
        recycle.refresh();
    }

    private void initHeader() {
        // Inflating against the list's parent lets the header's layout params resolve, while
        // attachToRoot false leaves the adding to addHeaderView.
        View head = getLayoutInflater().inflate(R.layout.item_mine_dynamic_head, (ViewGroup) recycle.getParent(), false);
        recycle.addHeaderView(head);
        View release = head.findViewById(R.id.iv_release);
        if (userId.equals(UserInfo.getInstance().getUserId())) {
            // Only the owner gets the release button and the inform icon. A release that returns
            // RESULT_OK reloads the list through onActivityResult.
            release.setOnClickListener(v -> startActivityForResult(new Intent(activity, DynamicReleaseActivity.class), 1));
            setRightImage(R.mipmap.dynamic_inform, v -> DynamicInformActivity.start(activity, "0"));
        } else {
            release.setVisibility(View.GONE);
        }
    }


    public UserDynamicAdapter getDynamicAdapter() {
        return adapter;
    }

    @Override
    public void updateButtons(boolean isRefresh, boolean isLoadMore, boolean isNoMore) {
        // Each flag ends only its matching indicator, so a refresh and a load-more that finish in
        // the same call are both settled.
        if (isRefresh) {
            recycle.refreshComplete();
            recycle.setPullRefreshEnabled(false);
        }
        if (isLoadMore) {
            recycle.loadMoreComplete();
        }
        if (isNoMore) {
            recycle.setLoadingMoreEnabled(true);
        } else {
            recycle.setLoadingMoreEnabled(false);
        }

    }


    @Override
    public void onItemClick(View view, Dynamic item, int position) {
        // Opened from a chat: hand the chosen dynamic's id back instead of showing it
        if (isChat) {
            // Only the confirm callback returns the id and closes this screen.
            SelectDialog.show("是否发送该动态", () -> {
                Intent intent = new Intent();
                intent.putExtra("dynamicId", item.getId());
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            Intent intent = new Intent(this, SingleDynamicActivity.class);
            // The whole Dynamic is passed as an extra, so it has to be Serializable or Parcelable
            // for a putExtra overload to accept it.
            intent.putExtra("dynamic", item);
            startActivityForResult(intent, 2);
        }


    }

    @Override
    public void onRefresh() {
        ((DynamicListPresenter) presenter).refresh();
    }

    @Override
    public void onLoadMore() {
        ((DynamicListPresenter) presenter).loadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a RESULT_OK from the release screen, the detail screen or
        // any other child triggers the reload.
        if (resultCode == RESULT_OK) {
            // Cleared before refreshing so the reloaded items start from an empty set of shown
            // dates.
            adapter.clearShownDates();
            onRefresh();
        }
    }
}
