/*
 * Shows one post in full: author, text, images, date, likes, comments and, for posts that need a
 * receipt, read and join counts, with inline commenting through a text box plus an emotion panel.
 * The post comes from the "dynamic" intent extra or, when only "dynamicId" is given as start does,
 * is requested through DynamicPresenter while the content stays hidden. Changes come back through
 * updateActionState, which either rebuilds the whole screen or rebinds likes, comments and receipt
 * data and resets the input. commentConfig is shared state that records whether the next send is a
 * public comment or a reply to a given comment position.
 */
package com.zalvator.edu.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.common.fragment.EmotiomComplateFragment;
import com.zalvator.edu.ui.message.adapter.DynamicPopAdapter;
import com.zalvator.edu.ui.message.view.DynamicDetailView;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.message.presenter.DynamicPresenter;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.utils.ToastUtils;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.MultiImageView;
import com.zalvator.edu.widget.PraiseListView;
import com.zalvator.edu.widget.RoundImageView;
import com.zalvator.edu.widget.popup.ReplyPopupWindow;
import com.zalvator.edu.widget.popup.SystemMenuPopup;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.session.UserInfo;
import emotion.keyboard.EmotionInputDetector;

/**
 * 动态详细信息
 */
public class SingleDynamicActivity extends BaseActivity implements DynamicDetailView {
    /*===========================
     * class component
     *===========================*/
    private ReplyPopupWindow morePopup;//右侧点赞，评论Popup
    /**
     * Target of the next send: null or PUBLIC posts a comment on the post, REPLY answers the
     * comment at its stored position.
     */
    private CommentConfig commentConfig;
    /**
     * Created in initEmotionKeyboard; updateActionState and onEmojiClicked use it without a null
     * check, so they expect initViews to have bound a post first.
     */
    private EmotionInputDetector keyboardHelper;
    private EmotiomComplateFragment emotionFragment;
    /**
     * Built lazily by toggleJoinPopup; null until then.
     */
    private SystemMenuPopup joinPopup;
    /**
     * Set together with joinPopup so updateActionState can refresh the join list.
     */
    private DynamicPopAdapter joinAdapter;
    /**
     * Filled from the intent in createDynamicPresenter; used only when no post object was passed.
     */
    private String dynamicId;
    private Dynamic dynamic;
    /*===========================
     * widgetComponent
     *===========================*/
    //动态main data
    TextView tvDelete;
    LinearLayout view;
    RelativeLayout relativeLayout;
    RoundImageView ivUserIcon;
    TextView tvUserName;
    TextView tvDate;
    ImageView ivMore;
    TextView tvContent;
    MultiImageView ivImg;
    //接收者信息
    LinearLayout llInform;
    TextView tvSum;
    TextView tvCount;
    //赞，评论信息
    LinearLayout digCommentBody;
    PraiseListView praiseListView;
    CommentListView commentList;
    View linDig;
    //软键盘
    ScrollView scroll;
    LinearLayout llInput;
    EditText etInput;
    ImageView ivInputEmoji;
    TextView tvSendMsg;
    FrameLayout flInputContent;
    /**
     * Time of the last accepted like or unlike tap, for the 700 ms throttle in showMoreMenu.
     */
    private long lastClickTime = 0L;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createDynamicPresenter();
    }

    /**
     * Passes only the id, so the screen will request the post itself.
     */
    public static void start(Context context, String dynamicId) {
        Intent intent = new Intent(context, SingleDynamicActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_dynamic;
    }

    protected DynamicPresenter createDynamicPresenter() {
        // Both extras are read here, the only place these fields get their intent values, so
        // initViews relies on this having run first.
        dynamic = (Dynamic) getIntent().getSerializableExtra("dynamic");
        dynamicId = getIntent().getStringExtra("dynamicId");
        return new DynamicPresenter(1, dynamic);
    }

    @Override
    public HelperRecyclerViewAdapter<Dynamic> getAdapter() {
        // One post is shown without a list, so there is no adapter to hand out.
        return null;
    }

    /**
     * 即时更新数据
     *
     * @param refresh   是否刷新活动界面
     */
    @Override
    public void updateActionState(boolean refresh, boolean like, boolean comment) {
        //更新List结构中动态的内容也刷新界面
        if (refresh) {
            // A full refresh takes the presenter's current post and reruns initViews, which
            // rebinds everything; with a non-null post the load-by-id branch there is skipped.
            dynamic = ((DynamicPresenter) presenter).getDynamic();
            initViews();
            return;
        }
        // Nothing to rebind before a post is available.
        if (dynamic == null) {
            return;
        }
        bindPraiseAndComment();
        bindReceiptInfo();
        //参与popup消息刷新
        if (joinAdapter != null) {
            // The popup list follows the post's current join list.
            joinAdapter.setListAll(dynamic.getJoins());
        }
        //关闭键盘，并清空输入框
        keyboardHelper.handleBackPress();
        // Closes the soft keyboard after the emotion panel has been collapsed above, then clears
        // the typed text.
        KeyboardUtil.hideKeyboard(this, etInput);
        etInput.setText("");
    }

    @Override
    public void showCommentDialog(int circlePosition, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        // Only opens the soft keyboard when the emotion panel is not showing.
        if (!flInputContent.isShown()) {
            KeyboardUtil.showKeyboard(this, etInput);
        }
        // The 200 ms delay lets the layout settle after the keyboard or panel opens before
        // scrolling to the bottom.
        scroll.postDelayed(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN), 200);
        if (commentConfig.getCommentType().equals(CommentConfig.Type.REPLY)) {
            // For a reply the hint names the author of the comment at the stored position, as "回复"
            // followed by that name; the circlePosition argument is not read.
            String hit = dynamic.getCommentUser().get(commentConfig.getCommentPosition()).getUser().getUserName();
            etInput.setHint("回复" + hit);
        } else {
            etInput.setHint("评论");
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle("动态详情");
        //若传入动态数据为空，则根据动态id从后台请求
        if (!TextUtils.isEmpty(dynamicId) && dynamic == null) {
            ((DynamicPresenter) presenter).loadDynamic(dynamicId);
            // With only an id, the post is requested and the content stays hidden until
            // updateActionState with refresh set reruns this method with the loaded post.
            view.setVisibility(View.GONE);
            return;
        }
        //错误提示
        if (dynamic == null) {
            // Neither an id nor a post: the screen reports the error and closes.
            showToast("动态有误");
            finish();
            return;
        }
        view.setVisibility(View.VISIBLE);
        //加载通知内容
        bindReceiptInfo();
        //加载用户信息
        tvUserName.setText(dynamic.getDynamicUser().getUserName());
        ImageLoader.loadUserHead(activity, dynamic.getDynamicUser().getImgUrl(), ivUserIcon);
        //设置动态内容
        tvContent.setText(SpannableUtils.linkifyText(activity, dynamic.getDynamicContent()));
        // Each image tap previews all of the post's images, starting at the tapped one.
        ivImg.setList(dynamic.getFiles());
        ivImg.setOnItemClickListener((view, position) -> {
            //预览图片
            List<ImageInfo> imageInfos = new ArrayList<>();
            for (DynamicImg file : dynamic.getFiles()) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(file.getOriginalImg().getUrl());
                info.setThumbnailUrl(file.getThumbnail().getUrl());
                imageInfos.add(info);
            }
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The preview gets every image's original and thumbnail URL under "IMAGE_INFO" and the
            // start index under "CURRENT_ITEM"; the list is an ArrayList, so the Serializable cast
            // holds.
            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
            bundle.putInt("CURRENT_ITEM", position);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        //设置动态日期
        tvDate.setText(TimeUtils.formatTimeAgo(dynamic.getCreatedTime()));
        //点赞评论菜单
        ivMore.setOnClickListener(view -> showMoreMenu(view));
        // Sets up the input helper and emotion fragment; this runs on every full rebind.
        initEmotionKeyboard();
        //如果是自己发的动态权限为可删除
        if (dynamic.getUserId().equals(UserInfo.getInstance().getUserId()))
            tvDelete.setVisibility(View.VISIBLE);
        else
            tvDelete.setVisibility(View.GONE);
        // The delete button is visible only on the current user's own post, so this listener is
        // reachable only there.
        tvDelete.setOnClickListener(view -> {
            if (presenter != null) {
                ((DynamicPresenter) presenter).deleteDynamic(dynamic.getId(), 0);
            }
        });
        //刷新点赞与评论
        bindPraiseAndComment();
    }

    /**
     * 刷新接收者信息
     */
    private void bindReceiptInfo() {
        //如果该信息需要参与者回复
        if (dynamic.getReceipt().equals("1")) {
            // Posts with receipt "1" show read and joined counts, e.g. 12 reads and 3 joins give
            // "已通知:  12" and "已参与:  3"; other posts hide the block.
            tvSum.setText(String.format("已通知:  %s", dynamic.getReads().size()));
            tvCount.setText(String.format("已参与:  %s", dynamic.getJoins().size()));
        } else {
            llInform.setVisibility(View.GONE);
        }
        // Once the popup exists, its button label follows the current join state.
        if (joinPopup != null) {
            joinPopup.setBottomText(dynamic.isJoin() ? "我要退出" : "参与");
        }
    }

    private void initEmotionKeyboard() {
        // The helper ties the emotion panel, scroll view and input box to the window so it can
        // switch between keyboard and panel.
        keyboardHelper = EmotionInputDetector.create(activity).setEmotionView(flInputContent).setContentView(scroll).setEditText(etInput).bindWindow();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        emotionFragment = new EmotiomComplateFragment();
        emotionFragment.setEditText(etInput);
        fragmentTransaction.add(R.id.fl_input_content, emotionFragment);
        // The emotion fragment starts hidden inside the panel container.
        fragmentTransaction.hide(emotionFragment);
        fragmentTransaction.commit();
    }

    /**
     * 已点赞和评论列表
     */
    private void bindPraiseAndComment() {
        //增加头部的点赞与评论数量
        boolean isShowPraise = dynamic.getStarUser().size() != 0;
        // Hides the whole block when there are no likes and no comments.
        boolean isShowComment = dynamic.getCommentUser().size() != 0;
        //评论与赞都不存在
        if (!isShowPraise && !isShowComment) {
            digCommentBody.setVisibility(View.GONE);
        } else {
            //刷新依赖于点赞、评论列表的数据
            bindPraises(isShowPraise, praiseListView, dynamic.getStarUser());
            bindComments(isShowComment, commentList, dynamic.getCommentUser());
            // The divider shows only when both lists are present: 2 likes and no comments show the
            // like list alone, with no divider.
            linDig.setVisibility(isShowPraise && isShowComment ? View.VISIBLE : View.GONE);
            digCommentBody.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 刷新点赞列表
     *
     * @param isShow        控件是否可见
     * @param praiseListGrp 赞list declare
     * @param praiseDatas   赞list implement data
     */
    private void bindPraises(boolean isShow, final PraiseListView praiseListGrp, final List<DynamicInfoUser> praiseDatas) {
        if (isShow) {
            //点击了某个名字
            praiseListGrp.setOnItemClickListener(position -> {
                // Tapping a name opens that user's profile by id.
                String userName = praiseDatas.get(position).getUser().getUserName();
                String userId = praiseDatas.get(position).getUser().getUserId();
                //跳转至用户信息界面
                UserInfoActivity.start((BaseActivity) activity,userId);
            });
            praiseListGrp.setDatas(praiseDatas);
            praiseListGrp.setVisibility(View.VISIBLE);
        } else {
            praiseListGrp.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新评论列表
     *
     * @param isShow        控件是否可见
     * @param commentListGrp 评论list declare
     * @param commentDatas   评论list implement data
     */
    private void bindComments(boolean isShow, final CommentListView commentListGrp, final List<DynamicComment> commentDatas) {
        if (isShow) {
            commentListGrp.setOnItemClickListener(position -> {
                // Tapping another user's comment prepares a reply to that comment's position; taps
                // on your own comments do nothing.
                DynamicComment bean = commentDatas.get(position);
                //回复：不为自己才可以回复
                if (!(UserInfo.getInstance().getUserId().equals(bean.getUser().getUserId()))) {
                    CommentConfig config = new CommentConfig();
                    config.setCommentPosition(position);
                    config.setCommentType(CommentConfig.Type.REPLY);
                    config.setReplyUser(bean.getToReplyUser());
                    ((DynamicPresenter) presenter).showCommentInput(config);
                }
            });
            commentListGrp.setDatas(commentDatas);
            commentListGrp.setVisibility(View.VISIBLE);
        } else {
            commentListGrp.setVisibility(View.GONE);
        }
    }

    /**
     * headBar右侧
     */
    private void showMoreMenu(View view) {
        // The popup is created once, but its label is refreshed on every open, offering cancel for
        // a liked post and like otherwise.
        if (morePopup == null) {
            morePopup = new ReplyPopupWindow(SingleDynamicActivity.this.activity);
        }
        if (dynamic.isGood()) {
            morePopup.showCancelLabel();
        } else {
            morePopup.showLikeLabel();
        }
        morePopup.showNearView(view, new ReplyPopupWindow.ReplyListener() {
            @Override
            public void onStarClick(String star) {
                long currentTime=System.currentTimeMillis();
                // Taps within 700 ms of the last accepted one are ignored and leave the popup
                // open: taps at t, t+0.5 s and t+0.8 s act at t and t+0.8 s.
                if(currentTime-lastClickTime<700) {
                    return;
                }
                lastClickTime=currentTime;
                // The label "赞" means like; any other label unlikes.
                if ("赞".equals(star)) {
                    ((DynamicPresenter) presenter).likeDynamic(dynamic.getId(), 0);
                } else {
                    ((DynamicPresenter) presenter).unlikeDynamic(dynamic.getId(), 0);
                }
                morePopup.dismiss();
            }

            @Override
            public void onCommentClick() {
                setPublicComment();
                morePopup.dismiss();
            }
        });
    }

    private void setPublicComment() {
        // Resets the target to a public comment on the post before the presenter opens the input.
        commentConfig = new CommentConfig();
        commentConfig.setCirclePosition(0);
        commentConfig.setCommentType(CommentConfig.Type.PUBLIC);
        ((DynamicPresenter) presenter).showCommentInput(commentConfig);
    }

    public void toggleJoinPopup() {
        // Without a join list there is nothing to show, so setSystemVisible(false) is called and
        // the popup is never built.
        if (dynamic.getJoins() == null) {
            setSystemVisible(false);
            return;
        }
        if (joinPopup == null) {
            // Built once; its button label is kept current afterwards by bindReceiptInfo.
            joinPopup = new SystemMenuPopup(activity);
            joinPopup.setOnDismissListener(() -> setSystemArrowRotated(false));
            joinPopup.setMenuAdapter(joinAdapter = new DynamicPopAdapter(activity, dynamic.getJoins()), (view, item, position) -> {
            });
            //设置参与/退出事件
            joinPopup.setBottomButton(dynamic.isJoin() ? "我要退出" : "参与", view -> {
                ((DynamicPresenter) presenter).setStarState(dynamic.getId(), dynamic.isJoin(), 0);
            });
        }
        // Each call flips the popup; the toolbar arrow follows whether it ends up showing, and the
        // dismiss listener resets it when the popup closes another way.
        if (joinPopup.isShowing()) {
            joinPopup.dismiss();
        } else {
            joinPopup.showBelow(getToolbar());
        }
        setSystemArrowRotated(joinPopup.isShowing());
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        //评论内容不能为空
        if (TextUtils.isEmpty(etInput.getText())) {
            // Empty input is rejected before any request.
            ToastUtils.showToast(activity, "内容不能为空");
            return;
        }
        String dynamicId = dynamic.getId();
        // With no target chosen yet, the send defaults to a public comment.
        if (commentConfig == null) {
            commentConfig = new CommentConfig();
            commentConfig.setCirclePosition(0);
            commentConfig.setCommentType(CommentConfig.Type.PUBLIC);
        }
        String userId = null;
        // Replies send type "1" with the replied comment's author id; public comments send "0"
        // with a null user id.
        switch (commentConfig.getCommentType()) {
            case REPLY:
                //回复评论
                userId = dynamic.getCommentUser().get(commentConfig.getCommentPosition()).getUser().getUserId();
                ((DynamicPresenter) presenter).comment(dynamicId, "1", etInput.getText().toString(), userId, commentConfig);
                break;
            case PUBLIC:
                //评论
                ((DynamicPresenter) presenter).comment(dynamicId, "0", etInput.getText().toString(), userId, commentConfig);
                break;
        }
        // Re-applies the hint and scroll for the current target after sending; the first argument
        // is not read there.
        showCommentDialog(8, commentConfig);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the emotion input when the helper reports it handled the press; only
        // otherwise does the screen close.
        if (keyboardHelper != null && keyboardHelper.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every close, including the error path in initViews, reports RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void dismissJoinPopup() {
        // Requires joinPopup to have been built by toggleJoinPopup.
        joinPopup.dismiss();
    }

    public void onViewClicked(View view) {
        // Dispatches by view id: the send button sends, a tap on the input resets the target to a
        // public comment, and the receipt block toggles the join popup.
        switch (view.getId()) {
            case R.id.tv_send_msg:
                //发送评论
                sendComment();
                break;
            case R.id.et_input:
                //点击评论框
                setPublicComment();
                break;
            case R.id.ll_inform:
                //参与popup
                toggleJoinPopup();
                break;
        }
    }

    public void onEmojiClicked(View view) {
        // Switches between keyboard and emotion panel, then scrolls to the bottom after the same
        // 200 ms delay as showCommentDialog.
        keyboardHelper.toggleEmotion(view);
        //切换表情键盘后滚动到底部
        scroll.postDelayed(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN), 200);
    }



}
