/*
 * Shows a feed of Dynamic posts with pull-to-refresh and load-more driven by
 * DynamicDetailPresenter. A reply bar with an emoji panel lets the user comment on a post or reply
 * to one of its comments. The adapter opens the bar through showCommentInput, which stores the
 * CommentConfig; a layout listener then measures the soft keyboard and scrolls the chosen post so
 * it sits above the keyboard and the bar. updateFooter ends each refresh or load-more and pins an
 * unread-notice row on top. The show*Dynamic methods switch the type filter and refresh, and a
 * popup lists a post's joins with a join or leave button.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import emotion.keyboard.EmotionInputDetector;
import app.social.adapter.DynamicAdapter;
import app.social.adapter.GroupDynamicPopAdapter;
import app.chat.view.DynamicListView;
import app.dynamic.presenter.DynamicDetailPresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.common.fragment.EmotiomComplateFragment;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.popup.DynamicItemListener;
import com.zalvator.edu.widget.popup.SystemMenuPopup;
import com.zhouyou.recyclerview.XRecyclerView;

public class DynamicActivity extends BaseActivity<DynamicDetailPresenter> implements DynamicListView, DynamicItemListener.MenuListener, XRecyclerView.LoadingListener, DynamicAdapter.DynamicActionListener {

    /**
     * Request code for child screens; a RESULT_OK under this code refreshes the feed in
     * onActivityResult.
     */
    static int REQUEST_DYNAMIC = 0x001;
    @BindView(R.id.recycle_dynamic)
    XRecyclerView       mRecyclerView;
    @BindView(R.id.iv_emoji)
    ImageView                    ivEmoji;
    @BindView(R.id.et_reply)
    EditText                     etReply;
    @BindView(R.id.tv_send_msg)
    TextView                     tvSendMsg;
    @BindView(R.id.reply_container)
    LinearLayout                 replyContainer;
    @BindView(R.id.bodyLayout)
    LinearLayout                 bodyLayout;
    @BindView(R.id.fl_input_content)
    FrameLayout                  flInputContent;

    private LinearLayoutManager      layoutManager;
    /**
     * keyboardHeight, screenHeight and replyContainerHeight are written by the keyboard layout
     * listener, and circleItemHeight and replyOffset by measureReplyOffset; calcScrollOffset
     * combines all five.
     */
    private int              keyboardHeight;
    private int              screenHeight;
    private int              replyContainerHeight;
    private int              circleItemHeight;
    private int              replyOffset;
    /**
     * Target of the open reply bar; null while the bar is closed, because closing passes null.
     */
    private CommentConfig    commentConfig;
    private EmotionInputDetector         emotionKeyboard;
    private DynamicAdapter               adapter;
    private UnReadDynamic unReadDynamic;
    private SystemMenuPopup           joinMenuDialog;
    DynamicItemListener dynamicListener;

    @Override
    protected DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void initData() {
        // unReadDynamic may be null, in which case no notice row is inserted.
        unReadDynamic = (UnReadDynamic) getIntent().getSerializableExtra("unReadDynamic");

        initDynamicList();

        initInputHelper();

        initRecycler();

        listenKeyboardHeight();

        // Called last, once the adapter, loading listener and keyboard listener are in place.
        mRecyclerView.setRefreshing(true);
    }

    private void initInputHelper() {
        // The detector ties the emoji panel, the list, the reply field and the emoji button
        // together and attaches to the window. It is kept so showCommentInput can close the panel.
        EmotionInputDetector inputDetector = EmotionInputDetector.create(activity);
        inputDetector.setEmotionView(flInputContent);
        inputDetector.setContentView(mRecyclerView);
        inputDetector.setEditText(etReply);
        inputDetector.bindEmotionButton(ivEmoji);
        inputDetector.bindWindow();
        emotionKeyboard = inputDetector;

        // The emoji picker fragment goes into the same container the detector uses as its panel,
        // and it types into etReply.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EmotiomComplateFragment emotiomComplateFragment = new EmotiomComplateFragment();
        emotiomComplateFragment.setEditText(etReply);
        transaction.add(R.id.fl_input_content,emotiomComplateFragment);
        transaction.commit();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new DynamicAdapter(this, presenter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // A drag on the list while the reply bar is open closes the bar and consumes that move
        // event; otherwise the event passes through to the list.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (replyContainer.getVisibility() == View.VISIBLE) {
                    showCommentInput(View.GONE, (CommentConfig) null);
                    return true;
                }
            }
            return false;
        });
        mRecyclerView.setLoadingListener(this);
        adapter.setListener(this);
    }

    private void initDynamicList() {
        setTitleText("全部动态");
        // A null type means no filter, the same value showAllDynamic sets.
        presenter.getRequestParams().setType(null);
        setMenuCallback(new DynamicMenuCallback(this));
    }

    @Override
    public DynamicAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateFooter(boolean isRefreshing, boolean isLoadingMore, boolean isMore) {
        // The flags are independent: a refresh closes the pull header, a load-more closes the
        // footer, and isMore alone decides whether further load-more is allowed.
        if (isRefreshing) {
            mRecyclerView.refreshComplete();
        }
        if (isLoadingMore) {
            mRecyclerView.loadMoreComplete();
        }
        if (isMore) {
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mRecyclerView.setLoadingMoreEnabled(false);
        }
        // Runs after every load, so the notice row is put back whenever the first item no longer
        // carries it.
        insertUnreadDynamic();
    }


    private void insertUnreadDynamic() {
        // 在列表顶部插入未读动态提示
        try {
            // Checking the first item keeps repeated calls from stacking notice rows. An empty
            // list makes get(0) throw, and the catch leaves the list untouched.
            if (unReadDynamic != null && adapter.getData().get(0).getNewDynamicInform() == null) {
                // The notice row is a blank Dynamic whose only set field is the unread notice.
                Dynamic dynamic = new Dynamic();
                dynamic.setNewDynamicInform(unReadDynamic);
                adapter.getData().add(0, dynamic);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e){
        }
    }

    @Override
    public void showCommentInput(int visibility, CommentConfig config) {
        // Stored before measuring. It is null when closing, so the keyboard listener has no post
        // to scroll to afterwards.
        commentConfig = config;
        measureReplyOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            etReply.requestFocus();
            KeyboardUtil.showKeyboard(this, etReply);
        } else if (View.GONE == visibility) {
            // Closing first lets the emoji detector close its panel, then hides the soft keyboard.
            // A value other than VISIBLE or GONE only changes the bar's visibility.
            emotionKeyboard.handleBackPress();
            KeyboardUtil.hideKeyboard(this, etReply);
        }
        replyContainer.setVisibility(visibility);
    }

    @Override
    public void hideCommentInput() {
        // joinMenuDialog is created in onReceiptClick; this only dismisses it.
        joinMenuDialog.dismiss();
    }

    private void measureReplyOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return;
        // The +1 turns the post's data position into the list position, the same shift the
        // keyboard listener uses when scrolling. If the post is off screen, no view is found and
        // circleItemHeight keeps its previous value.
        View selectCircleItem = layoutManager.findViewByPosition(commentConfig.getCirclePosition() + 1);
        if (selectCircleItem != null) {
            circleItemHeight = selectCircleItem.getHeight();
        }
        if (selectCircleItem != null && commentConfig.getCommentType() == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.getCommentPosition());
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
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
     * 监听键盘高度
     */
    private void listenKeyboardHeight() {
        // The listener runs on every layout pass, so the comparison with the stored keyboardHeight
        // below keeps it from scrolling again when nothing changed.
        ViewTreeObserver viewTreeObserver = bodyLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(() -> {
            //获取当前界面可视部分
            Rect r = new Rect();
            bodyLayout.getWindowVisibleDisplayFrame(r);
            // With the visible top pinned to the status bar's bottom, keyboardHeight = root height
            // - (visible bottom - status bar). Example: root 1920, status bar 60, bottom 1100 give
            // 880. With no keyboard (bottom 1920) it gives 60.
            int statusBarH = getStatusBarHeight();//状态栏高度
            //获取屏幕的高度
            int screenHeight = bodyLayout.getRootView().getHeight();
            if (r.top != statusBarH) {
                //以状态栏底部作为可视区域顶部
                r.top = statusBarH;
            }
            //计算键盘的高度
            int keyboardHeight = screenHeight - (r.bottom - r.top);
            //高度未变化时不处理
            if (keyboardHeight == this.keyboardHeight) {
                return;
            }
            this.keyboardHeight = keyboardHeight;
            this.screenHeight = screenHeight;
            // The reply bar's height is sampled at the same moment, so calcScrollOffset works with
            // matching values.
            this.replyContainerHeight = replyContainer.getHeight();
            //判断键盘是显示还是隐藏
            if (keyboardHeight < 150) {
                //hide keyboard
            } else {
                //scroll
                if (layoutManager != null && commentConfig != null) {
                    // Heights under 150 px, such as the 60 above, do nothing. Larger ones scroll
                    // the commented post, if any, to the offset from calcScrollOffset.
                    layoutManager.scrollToPositionWithOffset(commentConfig.getCirclePosition() + 1, calcScrollOffset(commentConfig));
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        // Back on key-up with the reply bar open only closes the bar. Returning false without
        // calling super keeps this key-up from the default back handling.
        if (ev.getKeyCode() == KeyEvent.KEYCODE_BACK && ev.getAction() == KeyEvent.ACTION_UP) {
            if (replyContainer != null && replyContainer.getVisibility() == View.VISIBLE) {
                showCommentInput(View.GONE, (CommentConfig) null);
                return false;
            }
        }
        return super.dispatchKeyEvent(ev);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status_bar_height dimension and returns 0 if the resource is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private int calcScrollOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return 0;
        // The offset is the screen height left after subtracting the post, keyboard, reply bar and
        // bottom view. Example: 1920 - 400 - 880 - 120 - 100 = 420. For a reply, replyOffset moves
        // the post further down so the replied comment, rather than the post's bottom, lands above
        // the bar.
        int listviewOffset = screenHeight - circleItemHeight - keyboardHeight - replyContainerHeight -
                getBottomView().getHeight();
        if (commentConfig.getCommentType() == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + replyOffset;
        }
        return listviewOffset;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新动态列表
        if (requestCode == REQUEST_DYNAMIC && resultCode == RESULT_OK) {
            mRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void showAllDynamic() {
        setTitleText("全部动态");
        filterDynamic(null);
    }

    @Override
    public void showSystemDynamic() {
        setTitleText("系统动态");
        // The tags "3", "2" and "1" go into the request's type field together with the matching
        // title.
        filterDynamic("3");
    }

    @Override
    public void showTeacherDynamic() {
        setTitleText("教师动态");
        filterDynamic("2");
    }

    @Override
    public void showStudentDynamic() {
        setTitleText("学生动态");
        filterDynamic("1");
    }

    private void filterDynamic(String tag) {
        presenter.getRequestParams().setType(tag);
        // lastTime is cleared along with the type, so the refresh does not carry the previous
        // filter's value.
        presenter.getRequestParams().setLastTime(null);
        mRecyclerView.setRefreshing(true);
    }


    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreData();
    }

    @OnClick(R.id.tv_send_msg)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(etReply.getText())) {
            showToast("内容不能为空");
            return;
        }
        // commentConfig is read here and only cleared by the showCommentInput call at the end, so
        // that call has to stay after the send.
        int position = commentConfig.getCirclePosition();
        String dynamicId = adapter.getData(position).getId();
        switch (commentConfig.getCommentType()) {
            case PUBLIC:
                // A public comment is sent with "0" and no target user. A reply is sent with "1"
                // and the user id of the comment at commentPosition in the post's commentUser
                // list.
                presenter.sendComment(dynamicId, "0",
                        etReply.getText().toString(), null,commentConfig);
                break;
            case REPLY:
                DynamicComment resultBean = ((Dynamic)adapter.getData(position)).getCommentUser().get(commentConfig.getCommentPosition());
                String otherUser = resultBean.getUser().getUserId();
                presenter.sendComment(dynamicId, "1",
                        etReply.getText().toString(), otherUser,commentConfig);
                break;
        }
        showCommentInput(View.GONE, (CommentConfig) null);
        etReply.setText("");
    }


    @Override
    public void onUnreadClick() {
        // Clearing unReadDynamic stops updateFooter from inserting the notice again; the notice
        // screen opens with type "1".
        unReadDynamic = null;
        DynamicInformActivity.start(activity, "1");
    }

    @Override
    public void onReceiptClick(Dynamic dynamic, int position) {
        // The popup and its adapter are created once, from the first post tapped; later taps reuse
        // them, so the button and the join list are reset on every call.
        if (joinMenuDialog == null) {
            joinMenuDialog = new SystemMenuPopup(activity);
            joinMenuDialog.setMenuAdapter(new GroupDynamicPopAdapter(activity, dynamic.getJoins()), null);
        }
        // The label and the action follow this post's isJoin value and position at the time of the
        // tap.
        joinMenuDialog.setBottomButton(dynamic.isJoin()? "我要退出" : "参与", view -> presenter.toggleJoin(dynamic.getId(), dynamic.isJoin(), position));
        if (joinMenuDialog.isShowing()) {
            joinMenuDialog.dismiss();
        } else {
            // The joins are loaded just before showing; a tap while the popup is open only closes
            // it.
            joinMenuDialog.getAdapter().setListAll(dynamic.getJoins());
            joinMenuDialog.showBelow(getBottomView());
        }
    }
}
