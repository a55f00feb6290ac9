/*
 * Shows a paged, filterable list of Dynamic items, with a screen for posting a new one, a popup
 * listing who joined each item, and an inline comment box. DynamicPresenter does the paging.
 * Pull-to-refresh and load-more call into it, and it reports back through updateActionState and
 * the DynamicDetailView callbacks. When showCommentDialog gets a CommentConfig, scrollToComment
 * measures the target item and the reply row. The global layout listener then measures the
 * keyboard and scrolls the list so that the item sits above the reply bar. The send button reads
 * the same commentConfig to choose between a public comment and a reply.
 */
package com.zalvator.edu.ui.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.MenuHandler;
import com.zalvator.edu.ui.common.fragment.EmotiomComplateFragment;
import com.zalvator.edu.ui.message.adapter.DynamicAdapter;
import com.zalvator.edu.ui.message.adapter.DynamicPopAdapter;
import com.zalvator.edu.ui.message.view.DynamicDetailView;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.ui.message.presenter.DynamicPresenter;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.ToastUtils;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.popup.SystemMenuPopup;
import com.zalvator.edu.widget.popup.FilterPopup;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

import emotion.keyboard.EmotionInputDetector;

public class DynamicActivity extends BaseActivity implements DynamicAdapter.OnDynamicActionListener, DynamicDetailView, FilterPopup.FilterListener, XRecyclerView.LoadingListener {
    /**
     * Static, so every instance shares it; onActivityResult compares the release screen's result
     * against it.
     */
    private static int requestCode = 1;
    private DynamicAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.recycle_dynamic)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.reply_container)
    LinearLayout replyContainer;
    @BindView(R.id.bodyLayout)
    LinearLayout bodyLayout;
    @BindView(R.id.fl_input_content)
    FrameLayout flInputContent;

    /**
     * Holds whatever showCommentDialog last received, including null when the box is hidden.
     * onViewClicked expects the last call to have carried a config.
     */
    private CommentConfig commentConfig;
    private UnReadDynamic unReadDynamic;
    private SystemMenuPopup joinDialog;
    private DynamicPopAdapter joinAdapter;
    private FilterPopup typePopup;

    private EmotionInputDetector emotionKeyboard;

    /**
     * These pixel sizes are shared by scrollToComment, the layout listener and computeListOffset.
     * keyboardHeight also stores the last measured value, so repeated layouts at the same height
     * are ignored.
     */
    private int keyboardHeight;
    private int replyItemHeight;
    private int replyOffset;
    private int rootHeight;
    private int replyContainerHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    public HelperRecyclerViewAdapter<Dynamic> getAdapter() {
        return getDynamicAdapter();
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createDynamicPresenter();
    }

    protected DynamicPresenter createDynamicPresenter() {
        return new DynamicPresenter();
    }

    @Override
    protected void initViews() {
        unReadDynamic = (UnReadDynamic) getIntent().getSerializableExtra("unReadDynamic");
        initToolbar();
        initEmotionKeyboard();

        initRecyclerView();
        setupKeyboardListener();

        // Refreshing is switched on only after initRecyclerView has set the adapter and the
        // loading listener.
        mRecyclerView.setRefreshing(true);
    }

    private void initEmotionKeyboard() {
        emotionKeyboard = EmotionInputDetector.create(activity)
                .setEmotionView(flInputContent)//绑定表情面板
                .setContentView(mRecyclerView)
                .setEditText(etReply)//绑定内容编辑框
                .bindEmotionButton(ivEmoji)//表情按钮
                .bindWindow();

        // The emoji fragment is added to fl_input_content, the same view bound above as the
        // emotion panel, and it writes into etReply.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EmotiomComplateFragment fragment = new EmotiomComplateFragment();
        fragment.setEditText(etReply);
        transaction.add(R.id.fl_input_content, fragment);
        //提交修改
        transaction.commit();
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        // This reads presenter, so createPresenter must have run before initViews.
        adapter = new DynamicAdapter(this, (DynamicPresenter) presenter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The first move event of a drag while the reply box is visible closes the box and is
        // consumed. Later moves pass through, because the box is gone by then.
        mRecyclerView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE && replyContainer.getVisibility() == View.VISIBLE) {
                showCommentDialog(View.GONE, null);
                return true;
            }
            return false;
        });
        mRecyclerView.setLoadingListener(this);
        adapter.setActionListener(this);
    }

    private void initToolbar() {
        setToolbarTitle("全部动态");
        ((DynamicPresenter) presenter).getPage().setType(null);
        setMenuCallback(new MenuHandler() {
            @Override
            public int getMenuResId() {
                return R.menu.menu_dynamic;
            }

            @Override
            public boolean prepareMenu(Menu menu) {
                return true;
            }

            @Override
            public boolean handleMenuItem(MenuItem item) {
                int itemid = item.getItemId();
                if (itemid == R.id.menu_dynamic_release) {
                    //发表最新动态
                    startActivityForResult(new Intent(activity, DynamicReleaseActivity.class), requestCode);
                    return true;
                } else if (itemid == R.id.menu_dynamic_type) {  //动态类型选择
                    // Created on first use, then reused for every later tap.
                    if (typePopup == null) {
                        typePopup = new FilterPopup(activity);
                        typePopup.setListener(DynamicActivity.this);
                    }
                    typePopup.showAtAnchor(getToolbar());
                    return true;
                }
                return false;
            }
        });
    }

    public DynamicAdapter getDynamicAdapter() {
        return adapter;
    }

    @Override
    public void updateActionState(boolean isRefresh,boolean isLoaderMore,boolean hasNextPage) {
        if (isRefresh) {
            mRecyclerView.refreshComplete();
        }
        if (isLoaderMore)
            mRecyclerView.loadMoreComplete();
        if (hasNextPage) {
            mRecyclerView.setLoadingMoreEnabled(true);
        } else
                mRecyclerView.setLoadingMoreEnabled(false);

        insertUnreadDynamic();
    }

    /**
     * 将未读信息加入列表第一项
     */
    private void insertUnreadDynamic() {
        try {
            // On an empty list get(0) throws and the catch swallows it, so no notice is added
            // until at least one item has loaded.
            if (unReadDynamic != null && adapter.getList().get(0).getNewDynamicInform() == null) {  //判断是否是重复插入消息
                Dynamic dynamic = new Dynamic();
                dynamic.setNewDynamicInform(unReadDynamic);
                adapter.getList().add(0, dynamic);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void showCommentDialog(int visible, CommentConfig config) {
        this.commentConfig = config;
        // With a null config scrollToComment returns at once, so hiding the box keeps the last
        // measurements.
        scrollToComment(commentConfig);

        if (visible == View.VISIBLE) {
            etReply.requestFocus();
            //弹出键盘
            KeyboardUtil.showKeyboard(this, etReply);
        } else if (View.GONE == visible) {
            emotionKeyboard.hideEmotion(false);
            //隐藏键盘
            KeyboardUtil.hideKeyboard(this, etReply);
        }
        // Visibility is set last, after the keyboard has been requested or hidden.
        replyContainer.setVisibility(visible);
    }

    @Override
    public void dismissJoinPopup() {
        // joinDialog exists only after onJoinClick has run once.
        joinDialog.dismiss();
    }

    //确定当前评论视图的高度
    // In order to determine the height of the comment box
    // and control the position of the list offset board when you click the comment button
    private void scrollToComment(CommentConfig config) {
        if (config == null) return;

        // The layout position is the adapter position plus one, the same shift the layout listener
        // uses when it scrolls.
        View childView = layoutManager.findViewByPosition(config.getCirclePosition() + 1);
        if (childView != null) {
            replyItemHeight = childView.getHeight();
        }

        // replyOffset is recomputed only for replies to a visible row; otherwise it keeps its
        // previous value, which computeListOffset adds only for REPLY.
        if (childView != null && config.getCommentType() == CommentConfig.Type.REPLY) {
            assert childView != null;  //断言
            CommentListView lv = childView.findViewById(R.id.commentList);
            if (lv != null) {
                View commentView = lv.getChildAt(config.getCommentPosition());
                if (commentView != null) {
                    replyOffset = 0;  //偏移量
                    // Walks up from the comment row to the item view, adding at each level the
                    // space below the child inside its parent. For example, a row with bottom 80
                    // in a list 120 high adds 40; if that list's bottom is 300 in an item 360
                    // high, a further 60 is added, so replyOffset = 100.
                    do {
                        int bottom = commentView.getBottom();
                        commentView = (View) commentView.getParent();
                        if (commentView != null) {
                            replyOffset += commentView.getHeight() - bottom;
                        }
                    } while (commentView != null && commentView != childView);
                }
            }
        }
    }

    /**
     * 监听bodyLayout的高度变化获取布局弹起后的距离
     * 1.判断键盘是否显示或隐藏根据Rect确定
     * 2.获取View可视区域的bottom，这里可能比较难理解，例如：在可视区域内Activity的底部和键盘的底部重合时可以看为获取到bottom变小了，这个时候原始bottom 与当前bottom差------>即键盘高度。若两者一致，则说明键盘关闭
     */
    private void setupKeyboardListener() {
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            bodyLayout.getWindowVisibleDisplayFrame(r);

            int statusBarH = getStatusBarHeight();
            int screenH = bodyLayout.getRootView().getHeight();
            // Forcing top to the status bar height makes the difference below measure only what
            // covers the bottom. For example, screen 1920, status bar 60, visible bottom 1100
            // gives 1920 - 1040 = 880; with nothing covering, bottom 1920 gives just 60.
            if (r.top != statusBarH) {
                r.top = statusBarH;
            }

            int keyboardH = screenH - (r.bottom - r.top);
            // Only a change in the computed height goes on; otherwise the listener stops here.
            if (keyboardH == keyboardHeight) {
                return;
            } else {
                keyboardHeight = keyboardH;
            }

            // Recorded before the threshold check, so computeListOffset always sees the latest
            // sizes.
            rootHeight = screenH;
            replyContainerHeight = replyContainer.getHeight();

            //高度差过小说明键盘未弹出
            if (keyboardH < 150) {
                return;
            }

            if (layoutManager != null && commentConfig != null) {
                // Places the commented item's top at the computed distance from the list top.
                layoutManager.scrollToPositionWithOffset(commentConfig.getCirclePosition() + 1, computeListOffset(commentConfig));
            }
        });
    }

    //若点击了返回键，且当前显示了评论框，则先隐藏评论框
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only on key-up of back while the box is showing. The box is closed and false is returned
        // without calling super, so this back press does not leave the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && replyContainer != null
                && replyContainer.getVisibility() == View.VISIBLE
                ) {
            showCommentDialog(View.GONE, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Returns 0 if the platform dimen is not found, and the listener then forces the frame top
        // to 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    //计算动态列表偏移量
    // calculate the offset of the list when comment
    private int computeListOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return 0;

        //从根目录视图高度剔除回复框高度----> 因为根目录视图中不可视区域的高度依次是：toolbar.keyboard.replyContainer,恰恰我们需要计算的也是根目录可视区域高度
        int offset = rootHeight
                - replyItemHeight
                - keyboardHeight
                - replyContainerHeight
                - getToolbar().getHeight();


        if (commentConfig.getCommentType() == CommentConfig.Type.REPLY) {  //在原有偏移量基础 上追加新的偏移量 ----表示回复
            // Adding replyOffset moves the item down by that amount, so the replied row's bottom
            // lands where the whole item's bottom would sit for a public comment. With 100, the
            // 370 from the example above becomes 470.
            offset += replyOffset;
        }
        return offset;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the release screen reloads the list.
        if (requestCode == DynamicActivity.requestCode) {
            if (resultCode == RESULT_OK) {
                mRecyclerView.setRefreshing(true);
            }
        }
    }

    /**
     * 动态列表筛选事件监听 ----------》 start
     */
    @Override
    public void onSelectAll() {
        setToolbarTitle("全部动态");
        // Each filter sets its title and a type code, where null means all types.
        loadByType(null);
    }

    @Override
    public void onSelectSystem() {
        setToolbarTitle("系统动态");
        loadByType("3");
    }

    @Override
    public void onSelectTeacher() {
        setToolbarTitle("教师动态");
        loadByType("2");
    }

    @Override
    public void onSelectStudent() {
        setToolbarTitle("学生动态");
        loadByType("1");
    }

    //筛选动态
    private void loadByType(String type) {
        ((DynamicPresenter) presenter).getPage().setType(type);
        ((DynamicPresenter) presenter).getPage().setLastTime(null);
        mRecyclerView.setRefreshing(true);
    }

    /**
     * 动态列表筛选事件监听 ----------》 end
     */

    //加载更多列表数据
    @Override
    public void onLoadMore() {
        ((DynamicPresenter) presenter).loadMore();
    }

    //刷新列表数据
    @Override
    public void onRefresh() {
        ((DynamicPresenter) presenter).refresh();
    }

    @OnClick(R.id.tv_send_msg)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(etReply.getText())){
            ToastUtils.showToast(activity,"内容不能为空");
            return;
        }
        // The circle position is used here as an adapter index, but plus one as a layout position
        // in scrollToComment.
        int dynamicId = commentConfig.getCirclePosition();
        String id = adapter.getData(dynamicId).getId();
        // PUBLIC sends "0" with no reply user. REPLY sends "1" with the user id of the comment at
        // the stored comment position in that item's comment list.
        switch (commentConfig.getCommentType()) {
            case PUBLIC:
                ((DynamicPresenter) presenter).comment(id, "0", etReply.getText().toString(), null, commentConfig);
                break;
            case REPLY:
                String replyUser = adapter.getData(dynamicId).getCommentUser().get(commentConfig.getCommentPosition()).getUser().getUserId();
                ((DynamicPresenter) presenter).comment(id, "1", etReply.getText().toString(), replyUser, commentConfig);
                break;
        }
        // The box is closed and the text cleared as soon as the request is handed to the
        // presenter, not when it succeeds.
        showCommentDialog(View.GONE, null);
        etReply.setText("");

    }

    @Override
    public void onNewInformClick() {
        // Clearing it stops insertUnreadDynamic from adding the notice on later updates; a notice
        // row already in the list is not removed here.
        unReadDynamic = null;
        DynamicInformActivity.start(activity, "1");
    }

    //展示参与人
    @Override
    public void onJoinClick(Dynamic dynamic, int position) {
        // The popup and its adapter are built once, from the joins of the first item tapped. Later
        // taps reuse them and reload the joins list into the adapter before showing.
        if (joinDialog == null) {
            joinDialog = new SystemMenuPopup(activity);
            joinDialog.setOnDismissListener(() -> setSystemArrowRotated(false));
            joinDialog.setMenuAdapter(joinAdapter = new DynamicPopAdapter(activity, dynamic.getJoins()), null);
        }
        // The bottom button is replaced on each tap, so it always acts on the item and position
        // just tapped.
        joinDialog.setBottomButton(dynamic.isJoin() ? "我要退出" : "参与", view -> {
            ((DynamicPresenter) presenter).setStarState(dynamic.getId(), dynamic.isJoin(), position);
        });
        // Tapping again while the popup is open closes it instead of refreshing it.
        if (joinDialog.isShowing()) {
            joinDialog.dismiss();
        } else {
            joinDialog.getAdapter()
                    .setListAll(dynamic.getJoins());
            joinDialog.showBelow(getToolbar());
        }
        // The arrow follows the popup's final state; the dismiss listener also resets it when the
        // popup closes in other ways.
        setSystemArrowRotated(joinDialog.isShowing());
    }
}
