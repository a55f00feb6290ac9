/*
 * Lists one user's dynamic posts in an XRecyclerView with pull-to-refresh and paging, 20 per page,
 * backed by the presenter. startForChat opens it in a picking mode with request code 18, where
 * tapping a post asks for confirmation and returns its id. Otherwise, tapping a post opens its
 * detail screen. When the user is the signed-in user, the header offers a release button and the
 * title bar an inform icon. Any child screen that returns RESULT_OK clears the adapter's cache and
 * reloads the list.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import app.session.UserInfo;
import app.social.adapter.UserDynamicAdapter;
import app.dynamic.presenter.DynamicListPresenter;
import app.chat.view.DynamicFeedView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

/**
 * 用户动态列表
 */
public class UserDynamicActivity extends BaseActivity<DynamicListPresenter> implements DynamicFeedView,
        BaseRecyclerViewAdapter.OnItemClickListener<Dynamic>, XRecyclerView.LoadingListener {


    @BindView(R.id.recycle_dynamic_mine)
    XRecyclerView recycle;

    private UserDynamicAdapter adapter;
    private String userId;
    private boolean isChat;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserDynamicActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Needs a BaseActivity so the picked post's id comes back through onActivityResult with
     * request code 18.
     */
    public static void startForChat(BaseActivity context, String userId, boolean isChat) {
        Intent intent = new Intent(context, UserDynamicActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isChat", isChat);
        context.startActivityForResult(intent, 18);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    protected DynamicListPresenter createPresenter() {
        // isChat defaults to false, so start opens the normal browsing mode.
        userId = getIntent().getStringExtra("userId");
        isChat = getIntent().getBooleanExtra("isChat", false);
        return new DynamicListPresenter(userId);
    }

    @Override
    protected void initView() {
        if (userId.equals(UserInfo.getInstance().getUserId())) {
            setTitleText("我的动态");
        } else {
            setTitleText("好友动态");
        }


        // The page size is set before the first refresh so every page load uses 20 items.
        presenter.getPage().setPageSize(20);
        adapter = new UserDynamicAdapter(this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);
        initHeader();
        adapter.setOnItemClickListener(this);

        // The listener is attached before refresh so the first load reaches onRefresh and the
        // presenter.
        recycle.setLoadingListener(this);
        recycle.refresh();
    }

    private void initHeader() {
        // The parent is passed only for layout parameters. With attachToRoot false, addHeaderView
        // places the header.
        View header = getLayoutInflater().inflate(R.layout.item_mine_dynamic_head,
                (ViewGroup) recycle.getParent(), false);
        recycle.addHeaderView(header);

        View release = header.findViewById(R.id.iv_release);

        if (userId.equals(UserInfo.getInstance().getUserId())) {
            release.setOnClickListener(v -> {
                Intent intent = new Intent(context, DynamicReleaseActivity.class);
                startActivityForResult(intent, 1);
            });

            setRightIcon(R.mipmap.ic_dynamic_inform, v -> DynamicInformActivity.start(context, "0"));

        } else {
            release.setVisibility(View.GONE);
        }
    }


    @Override
    public UserDynamicAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateFooter(boolean isRefresh, boolean isLoadMore, boolean canLoadMore) {
        // After the first refresh, pull-to-refresh is switched off, so reloads come only from
        // onActivityResult. Load more is enabled exactly when the presenter reports more pages.
        if (isRefresh) {
            recycle.refreshComplete();
            recycle.setPullRefreshEnabled(false);
        }

        if (isLoadMore) recycle.loadMoreComplete();
        if (canLoadMore) {
            recycle.setLoadingMoreEnabled(true);
        } else {
            recycle.setLoadingMoreEnabled(false);
        }

    }

    @Override
    public void onItemClick(View view, Dynamic item, int position) {
        // In chat mode the post id goes back to the caller only after confirmation, and no detail
        // screen opens.
        if (isChat) {
            ConfirmDialog.showConfirm("是否发送该动态", () -> {
                Intent intent2 = new Intent();
                intent2.putExtra("dynamicId", item.getId());
                setResult(RESULT_OK, intent2);
                finish();
            });

            return;
        }

        Intent intent = new Intent(this, SingleDynamicActivity.class);
        intent.putExtra("dynamic", item);
        // SingleDynamicActivity always finishes with RESULT_OK, so returning from it always
        // reloads this list.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches any request code: 1 from the release screen and 2 from the detail screen.
        if (resultCode == RESULT_OK) {
            adapter.clearDateCache();
            onRefresh();
            return;
        }
    }

}
