/*
 * Shows a scrollable feed of posts with a header row holding the user's name and avatar, and
 * delegates loading to the presenter. initView runs in order: it registers for EventBus, builds
 * the list, sets up the toolbar, then starts the first refresh; the presenter reports back through
 * updateFooter and showCommentInput. DynamicFragmentScrollListener calls updateTitleAlpha on every
 * scroll, which crossfades two title sets and switches the status bar mode. Comment entry is
 * shared with the hosting MainActivity: showCommentInput measures the target item, MainActivity
 * shows its input, and scrollToCommentOffset and sendComment then use the stored commentConfig.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.social.adapter.DynamicAdapter;
import app.dynamic.presenter.DynamicDetailPresenter;
import app.chat.view.DynamicListView;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.dynamic.activity.DynamicInformActivity;
import com.zalvator.edu.ui.dynamic.activity.DynamicJoinActivity;
import com.zalvator.edu.ui.dynamic.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.dynamic.activity.UserDynamicActivity;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.utils.ToolbarUtil;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.RoundImageView;
import com.zalvator.edu.widget.popup.DynamicItemListener;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 动态列表
 */
public class DynamicFragment extends BaseFragment<DynamicDetailPresenter> implements DynamicListView, DynamicItemListener.PopupListener, XRecyclerView.LoadingListener, DynamicAdapter.DynamicActionListener {
    @BindView(R.id.recycle_dynamic)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_camera_white)
    ImageView ivCameraWhite;
    @BindView(R.id.iv_more_white)
    ImageView ivMoreWhite;
    /**
     * Not bound by annotation: initRecyclerView assigns these from the inflated header, so they
     * are null until it has run.
     */
    TextView tvName;
    RoundImageView ivHead;
    private DynamicAdapter adapter;
    private CommentConfig commentConfig;
    private LinearLayoutManager layoutManager;
    /**
     * Height of the item being commented on, measured in scrollToComment and subtracted in
     * computeCommentOffset.
     */
    private int selectedItemHeight;
    /**
     * For a reply, the distance from the bottom of the chosen comment row down to the bottom of
     * its item; added to the scroll offset.
     */
    private int replyOffset;

    private DynamicItemListener commentPopup;
    /**
     * When non-null, addUnReadInform inserts it as an extra first row; onUnreadClick clears it.
     */
    private UnReadDynamic unReadDynamic;
    /**
     * Whether the status bar is in dark mode; setToolbarFixed changes it and onHiddenChanged
     * reapplies it.
     */
    private boolean toolbarFixed;

    private View headView;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_white)
    TextView tvTitleWhite;
    private MainActivity mainActivity;
    /**
     * Adapter position of the item whose join list was last opened, read back when request code 2
     * returns.
     */
    private int joinPosition;

    @Override
    protected DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration lets changeHeadImg receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The cast fails with ClassCastException unless the host activity is a MainActivity.
        mainActivity = (MainActivity) context;

        // initRecyclerView must run before initData, because it assigns tvName and ivHead, which
        // initData writes to.
        initRecyclerView();
        initToolbar();
        initData();
    }

    private void initData() {
        // Loads the first page; the presenter fills the adapter and calls updateFooter.
        presenter.refresh();
        tvName.setText(UserInfo.getInstance().getUserName());
        setTitleText("全部动态");

        ImageLoader.loadUserHead(context, UserInfo.getInstance().getHeadImg(), ivHead);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        adapter = new DynamicAdapter(context, presenter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Any touch on the list hides the reply input; returning false lets the list still scroll.
        mRecyclerView.setOnTouchListener((v, event) -> {
            mainActivity.hideReplyIfVisible();
            return false;
        });
        mRecyclerView.setLoadingListener(this);
        adapter.setListener(this);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dynamic, null);
        headView = view.findViewById(R.id.head_view);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        ivHead = (RoundImageView) view.findViewById(R.id.iv_head);
        // The header takes a layout position of its own, which is why the position checks below
        // and the +2 in scrollToComment shift by leading rows.
        mRecyclerView.addHeaderView(view);
        mRecyclerView.addOnScrollListener(new DynamicFragmentScrollListener(this));
        ivHead.setOnClickListener(v -> UserDynamicActivity.start(getContext(), UserInfo.getInstance().getUserId()));
    }

    /**
     * Starts at -1 so the first setTitleAlpha call always applies, since every whiteAlpha passed
     * is within 0 to 1.
     */
    private float lastAlpha = -1.0f;

    /**
     * Package access so the scroll listener can call it. When position 1 is first visible, its
     * bottom edge (top + height) minus 220 drives a fade over a 100 px band. Example: bottom at
     * 270 gives 50, alp 0.5, so both title sets are at 0.5; bottom at 300 gives 0.8 white and 0.2
     * toolbar. Above the band the white set shows and the bar is not fixed; at or below 0 the
     * toolbar shows and is fixed. Position 0 shows the white set, and any later position shows the
     * toolbar.
     */
    final void updateTitleAlpha() {
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == 1) { // 第二个Item
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            int itemHeight = firstVisiableChildView.getHeight();
            int h = 220;
            int verticalOffset = firstVisiableChildView.getTop() + itemHeight;
            if ((verticalOffset - h) <= 100 && (verticalOffset - h) > 0) {
                setToolbarFixed(true);
                float alp = Math.abs(verticalOffset - h) / 100.0f;
                setTitleAlpha(alp, 1.0f - alp);
            } else if ((verticalOffset - h) <= 0) {
                setToolbarFixed(true);
                setTitleAlpha(0, 1.0f);
            } else {
                setToolbarFixed(false);
                setTitleAlpha(1.0f, 0);
            }
        } else if (position == 0) {
            setToolbarFixed(false);
            setTitleAlpha(1.0f, 0);
        } else {
            setToolbarFixed(true);
            setTitleAlpha(0, 1.0f);
        }
    }

    /**
     * whiteAlpha goes to the header and the white title and icons, and normalAlpha to the toolbar
     * and its title and icons. Every caller passes a pair that sums to 1, so comparing whiteAlpha
     * alone is enough to skip repeated calls.
     */
    private void setTitleAlpha(float whiteAlpha, float normalAlpha) {
        if (lastAlpha == whiteAlpha) {
            return;
        }
        lastAlpha = whiteAlpha;

        headView.setAlpha(whiteAlpha);
        tvTitleWhite.setAlpha(whiteAlpha);
        ivMoreWhite.setAlpha(whiteAlpha);
        ivCameraWhite.setAlpha(whiteAlpha);

        tvTitle.setAlpha(normalAlpha);
        toolbar.setAlpha(normalAlpha);
        ivMore.setAlpha(normalAlpha);
        ivCamera.setAlpha(normalAlpha);
    }

    private void initToolbar() {
        // Clears the type filter so the first load covers all types.
        presenter.getParams().setType(null);
        // Starts hidden to match the unfixed top state, where the white set is shown.
        toolbar.setAlpha(0.0f);
        ToolbarUtil.setStatusBarDark(getActivity(), toolbarFixed);
        //屏蔽toolbar下的点击事件的穿透
        toolbar.setOnClickListener(v -> {

        });
    }

    /**
     * 设置标题文字
     */
    private void setTitleText(String title) {
        tvTitleWhite.setText(title);
        tvTitle.setText(title);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the stored status bar mode each time the fragment becomes visible again.
        if (!hidden) {
            ToolbarUtil.setStatusBarDark(getActivity(), toolbarFixed);
        }
    }

    /**
     * Acts only on a change. The status bar update is posted 10 ms later on a new Handler and uses
     * the captured argument rather than the field.
     */
    private void setToolbarFixed(boolean fixed) {
        if (toolbarFixed == fixed) {
            return;
        }
        toolbarFixed = fixed;
        new Handler().postDelayed(() -> ToolbarUtil.setStatusBarDark(getActivity(), fixed), 10);
    }

    @Override
    public DynamicAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateFooter(boolean isRefresh, boolean isLoadMore, boolean canLoadMore) {
        if (isRefresh) {
            mRecyclerView.refreshComplete();
        }
        if (isLoadMore) {
            mRecyclerView.loadMoreComplete();
        }
        if (canLoadMore) {
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mRecyclerView.setLoadingMoreEnabled(false);
        }

        addUnReadInform();
    }

    private void addUnReadInform() {
        //做一个异常保护
        try {
            // On an empty list, get(0) throws and the catch swallows it, so no row is added. The
            // check on the first item keeps repeated footer updates from inserting the unread row
            // twice.
            if (unReadDynamic != null && adapter.getData().get(0).getNewDynamicInform() == null) {
                Dynamic dynamic = new Dynamic();
                dynamic.setNewDynamicInform(unReadDynamic);
                adapter.getData().add(0, dynamic);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            //不处理
        }
    }

    @Override
    public void showCommentInput(int visible, CommentConfig config) {
        commentConfig = config;
        scrollToComment(commentConfig);
        mainActivity.setReplyVisible(visible);
    }

    /**
     * Requires commentConfig from an earlier showCommentInput. PUBLIC sends "0" with no target
     * user; REPLY sends "1" plus the user id of the author of the comment at commentPosition. Any
     * other type sends nothing but still hides the input.
     */
    public void sendComment(String msg) {
        int position = commentConfig.getCirclePosition();
        String dynamicId = adapter.getItem(position).getId();
        String otherUserId;
        switch (commentConfig.getCommentType()) {
            case PUBLIC:
                presenter.sendComment(dynamicId, "0", msg, null, commentConfig);
                break;
            case REPLY:
                otherUserId = adapter.getItem(position).getCommentUser().get(commentConfig.getCommentPosition()).getUser().getUserId();
                presenter.sendComment(dynamicId, "1", msg, otherUserId, commentConfig);
                break;
            default:
                break;
        }
        showCommentInput(View.GONE, null);
    }

    @Override
    public void hideCommentInput() {

    }

    private void scrollToComment(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }
        // Data index plus 2 gives the layout position, as with the header rows. An off-screen item
        // returns null and leaves the previous selectedItemHeight.
        View selectCircleItem = layoutManager.findViewByPosition(commentConfig.getCirclePosition() + 2);
        if (selectCircleItem != null) {
            selectedItemHeight = selectCircleItem.getHeight();
        }

        if (selectCircleItem != null && commentConfig.getCommentType() == CommentConfig.Type.REPLY) {
            // 如果是回复评论，则需要移动到对应评论的位置
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                View selectCommentItem = commentLv.getChildAt(commentConfig.getCommentPosition());
                if (selectCommentItem != null) {
                    // 选择的commentItem距选择的CircleItem底部的距离
                    replyOffset = 0;
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            replyOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * 滚动到评论位置
     *
     * @param currentKeyboardH 当前的键盘高度
     * @param screenHeight     屏幕高度
     * @param editTextHeight   输入框高度
     */
    public void scrollToCommentOffset(int currentKeyboardH, int screenHeight, int editTextHeight) {
        // Does nothing once sendComment has cleared commentConfig.
        if (layoutManager != null && commentConfig != null) {
            // 开始滚动
            layoutManager.scrollToPositionWithOffset(commentConfig.getCirclePosition() + 2, computeCommentOffset(commentConfig, currentKeyboardH, screenHeight, editTextHeight));
        }
    }

    /**
     * Places the item's bottom just above the input box: screenHeight - item height - keyboard -
     * input height, for example 1920 - 400 - 800 - 120 = 600. For a reply, replyOffset (say 60) is
     * added, giving 660, so the chosen comment lines up with the input instead.
     */
    private int computeCommentOffset(CommentConfig commentConfig, int currentKeyboardH, int screenHeight, int editTextHeight) {
        if (commentConfig == null) {
            return 0;
        }
        // 偏移距离
        int listviewOffset = screenHeight - selectedItemHeight - currentKeyboardH - editTextHeight;
        if (commentConfig.getCommentType() == CommentConfig.Type.REPLY) {
            listviewOffset += replyOffset;
        }
        return listviewOffset;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 match the startActivityForResult calls in onViewClicked and
        // onReceiptClick.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//发表动态
                mRecyclerView.setRefreshing(true);
            } else if (requestCode == 2) {//我的参加状态改变
                // Passes the item's current join state and position to the presenter.
                presenter.toggleJoin(adapter.getItem(joinPosition).getId(), adapter.getItem(joinPosition).isJoin(), joinPosition);
            }
        }
    }

    /** PopupListener */

    @Override
    public void onAllDynamicSelected() {
        setTitleText("全部动态");
        refreshWithType(null);
    }

    @Override
    public void onSystemDynamicSelected() {
        setTitleText("系统动态");
        refreshWithType("3");
    }

    @Override
    public void onTeacherDynamicSelected() {
        setTitleText("教师动态");
        refreshWithType("2");
    }

    @Override
    public void onStudentDynamicSelected() {
        setTitleText("学生动态");
        refreshWithType("1");
    }

    /**
     * Sets the type, resets lastTime to null, then starts the refresh. The onXxxSelected callbacks
     * above pass null, "3", "2" or "1".
     */
    private void refreshWithType(String type) {
        presenter.getParams().setType(type);
        presenter.getParams().setLastTime(null);
        mRecyclerView.setRefreshing(true);
    }

    /** LoadingListener */

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onUnreadClick() {
        // Clearing it stops addUnReadInform from inserting the row on later footer updates; a row
        // already in the data is not removed here.
        unReadDynamic = null;
        DynamicInformActivity.start(getContext(), "1");
    }

    /** DynamicActionListener */

    @Override
    public void onReceiptClick(Dynamic dynamic, int position) {
        joinPosition = position;
        // Copied into an ArrayList because putParcelableArrayListExtra requires one. The button
        // text depends on whether the user has already joined.
        ArrayList<DynamicInfoUser> data = new ArrayList<>(dynamic.getJoins());

        Intent intent = new Intent(getContext(), DynamicJoinActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("btn_text", dynamic.isJoin() ? "我要退出" : "参与");
        startActivityForResult(intent, 2);
    }

    @OnClick({R.id.iv_camera, R.id.iv_more, R.id.iv_camera_white, R.id.iv_more_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
            case R.id.iv_camera_white:
                startActivityForResult(new Intent(context, DynamicReleaseActivity.class), 1);
                break;
            case R.id.iv_more:
            case R.id.iv_more_white:
                // Created on first use and reused, anchored below the toolbar.
                if (commentPopup == null) {
                    commentPopup = new DynamicItemListener(context);
                    commentPopup.setListener(this);
                }
                commentPopup.show(toolbar);
                break;
        }
    }

    /**
     * Receives new avatar URLs posted under this tag and reloads the header avatar.
     */
    @Subscriber(tag = "tag_head_img_change")
    private void changeHeadImg(String url) {
        ImageLoader.loadUserHead(context, url, ivHead);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
