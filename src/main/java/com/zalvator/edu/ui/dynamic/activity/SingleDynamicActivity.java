/*
 * Shows one dynamic post in detail: the author, text, images, date, praise and comment lists, and
 * read and join counts, along with an input bar for comments and replies that has an emoji panel.
 * The post either arrives whole in the "dynamic" extra or as an id in "dynamicId". With only an
 * id, initView asks the presenter to load the post and hides the content. A later updateFooter
 * call with isRefresh true then takes the loaded post and runs initView again. Taps on the input
 * bar or on a comment store a CommentConfig, and sendComment reads that config to choose between a
 * public comment and a reply.
 */
package com.zalvator.edu.ui.dynamic.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import emotion.keyboard.EmotionInputDetector;
import app.session.UserInfo;
import app.dynamic.presenter.DynamicDetailPresenter;
import app.chat.view.DynamicListView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.common.fragment.EmotiomComplateFragment;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.SpanUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.MultiImageView;
import com.zalvator.edu.widget.PraiseListView;
import com.zalvator.edu.widget.RoundImageView;
import com.zalvator.edu.widget.popup.ReplyPopupWindow;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SingleDynamicActivity extends BaseActivity<DynamicDetailPresenter> implements DynamicListView {


    @BindView(R.id.iv_user_icon)
    RoundImageView ivUserIcon;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_img)
    MultiImageView ivImg;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.praiseListView)
    PraiseListView praiseListView;

    @BindView(R.id.commentList)
    CommentListView commentList;
    @BindView(R.id.digCommentBody)
    LinearLayout digCommentBody;
    @BindView(R.id.lin_dig)
    View linDig;


    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_input_emoji)
    ImageView ivInputEmoji;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.fl_input_content)
    FrameLayout flInputContent;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.scroll)
    ScrollView scroll;

    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_inform)
    LinearLayout llInform;
    @BindView(R.id.view)
    LinearLayout view;

    private EmotionInputDetector inputMenu;
    private CommentConfig commentConfig;

    /**
     * Null until createPresenter reads the extra or updateFooter adopts the presenter's loaded
     * post. Every render method dereferences it, so they must only run once it is set.
     */
    Dynamic dynamic;
    private String dynamicId;

    long lastTime = 0L;

    /**
     * Puts only the id in the intent and no "dynamic" extra, so initView takes the loading path.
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


    @Override
    protected DynamicDetailPresenter createPresenter() {
        // Both extras are read here, before the views are filled. When the screen is opened
        // through start, dynamic is null and the presenter is built with that null.
        dynamic = getIntent().getParcelableExtra("dynamic");
        dynamicId = getIntent().getStringExtra("dynamicId");
        return new DynamicDetailPresenter(1, dynamic);
    }


    @Override
    public HelperRecyclerViewAdapter<Dynamic> getAdapter() {
        return null;
    }

    /**
     * With isRefresh true, the presenter's post replaces the field and the whole screen is
     * rebuilt, and the early return skips the rest. Any other call redraws only the praise and
     * comment block and the read and join counts. It then closes the emoji panel, toggles the
     * keyboard and clears the input. The null guard also protects inputMenu, which initEmojiInput
     * creates only after a post is present.
     */
    @Override
    public void updateFooter(boolean isRefresh, boolean isLoadMore, boolean canLoadMore) {
        if (isRefresh) {
            dynamic = presenter.getDynamic();
            initView();
            return;
        }

        if (dynamic == null) return;

        updateDigCommentVisibility();
        updateReadJoinInfo();

        inputMenu.handleBackPress();
        KeyboardUtil.toggleSoftInput(this, etInput);
        etInput.setText("");
    }

    /**
     * Stores the config for sendComment. The keyboard is toggled only while the emoji panel is
     * hidden, and the scroll is delayed 200 ms so it runs after the layout settles. A REPLY
     * position indexes dynamic.getCommentUser(), the same list bound into commentList, so the hint
     * names the author of the tapped comment.
     */
    @Override
    public void showCommentInput(int offset, CommentConfig mCommentConfig) {
        this.commentConfig = mCommentConfig;
        if (!flInputContent.isShown()) KeyboardUtil.toggleSoftInput(this, etInput);
        scroll.postDelayed(() -> scroll.fullScroll(View.FOCUS_DOWN), 200);

        if (mCommentConfig.getCommentType().equals(CommentConfig.Type.REPLY)) {
            DynamicComment comment = dynamic.getCommentUser().get(mCommentConfig.getCommentPosition());
            String userName = comment.getUser().getUserName();
            etInput.setHint("回复" + userName);
        } else {
            etInput.setHint("评论");
        }

    }

    @Override
    public void hideCommentInput() {
    }

    /**
     * There are three cases. An id with no post (for example "abc" and null) starts loadDetail,
     * hides the content and waits. No id and no post shows a toast and finishes, and finish still
     * sets RESULT_OK. A post present renders everything below.
     */
    @Override
    protected void initView() {
        setTitleText("动态详情");

        if (!TextUtils.isEmpty(dynamicId) && dynamic == null) {
            presenter.loadDetail(dynamicId);
            view.setVisibility(View.GONE);
            return;
        } else if (dynamic == null) {
            showToast("动态有误");
            finish();
            return;
        }
        view.setVisibility(View.VISIBLE);

        updateReadJoinInfo();

        tvUserName.setText(dynamic.getDynamicUser().getUserName());
        ImageLoader.loadUserHead(context, dynamic.getDynamicUser().getImgUrl(), ivUserIcon);

        tvContent.setText(SpanUtils.linkify(context, dynamic.getDynamicContent()));


        //图片
        ivImg.setList(dynamic.getFiles());
        // The preview list is rebuilt from dynamic.getFiles() on each click. That is the list
        // given to ivImg, so position points at the same image in ImagePreviewActivity.
        ivImg.setOnItemClickListener((view, position) -> {
            List<ImageInfo> imgs = new ArrayList<>();
            for (DynamicImg img : dynamic.getFiles()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(img.getOriginalImg().getUrl());
                imageInfo.setThumbnailUrl(img.getThumbnail().getUrl());
                imgs.add(imageInfo);
            }

            Intent intent = new Intent(context, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", (Serializable) imgs);
            bundle.putInt("CURRENT_ITEM", position);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        tvDate.setText(TimeUtils.formatTimeAgo(dynamic.getCreatedTime()));

        //赞与评论
        ivMore.setOnClickListener(v -> showMoreMenu(v));

        initEmojiInput();

        // The delete action is offered only when the post's user id matches the signed-in user.
        if (dynamic.getUserId().equals(UserInfo.getInstance().getUserId())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        tvDelete.setOnClickListener(v -> {
            if (presenter != null)
                presenter.deleteDynamic(dynamic.getId(), 0);
        });


        updateDigCommentVisibility();
    }


    /**
     * The counts show only when receipt is "1", and each count is the size of the reads or joins
     * list. Otherwise the block is hidden, and nothing here shows it again. This runs from both
     * initView and updateFooter, so the counts follow later updates.
     */
    private void updateReadJoinInfo() {
        if (dynamic.getReceipt().equals("1")) {
            tvSum.setText(String.format("已通知:  %s", dynamic.getReads().size()));
            tvCount.setText(String.format("已参与:  %s", dynamic.getJoins().size()));
        } else llInform.setVisibility(View.GONE);
    }

    /**
     * The detector switches between the keyboard and flInputContent, with scroll as the content
     * view. The emoji fragment is added into that same container and gets etInput, so picked
     * emojis go into the comment field.
     */
    private void initEmojiInput() {
        EmotionInputDetector inputMenu = EmotionInputDetector.create(context);
        inputMenu.setEmotionView(flInputContent);
        inputMenu.setContentView(scroll);
        inputMenu.setEditText(etInput);
        inputMenu.bindWindow();
        this.inputMenu = inputMenu;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EmotiomComplateFragment mEmojiFragment = new EmotiomComplateFragment();
        mEmojiFragment.setEditText(etInput);   //让Fragment获取到输入框
        transaction.add(R.id.fl_input_content, mEmojiFragment);
        transaction.show(mEmojiFragment);
        transaction.commit();
    }

    /**
     * 动态赞与评论
     */
    private void updateDigCommentVisibility() {
        boolean hasPraise = dynamic.getStarUser().size() != 0;
        boolean hasComment = dynamic.getCommentUser().size() != 0;

        if (!hasPraise && !hasComment) {
            digCommentBody.setVisibility(View.GONE);
            return;
        }

        bindPraiseList(hasPraise, praiseListView, dynamic.getStarUser());
        bindCommentList(hasComment, commentList, dynamic.getCommentUser());
        linDig.setVisibility(hasPraise && hasComment ? View.VISIBLE : View.GONE);
        digCommentBody.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks use the position in favortList, the same list passed to setDatas, to open that user's
     * profile. This requires context to be a BaseActivity.
     */
    private void bindPraiseList(boolean isShow, PraiseListView praiseListView,
                                final List<DynamicInfoUser> favortList) {
        if (isShow) {
            praiseListView.setOnItemClickListener(position -> {
                String userId = favortList.get(position).getUser().getUserId();
                UserInfoActivity.start((BaseActivity) context, userId);
            });

            praiseListView.setDatas(favortList);
            praiseListView.setVisibility(View.VISIBLE);
        } else {
            praiseListView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on another user's comment builds a REPLY config carrying that comment's index and
     * hands it to the presenter. Taps on the signed-in user's own comments do nothing.
     */
    private void bindCommentList(boolean isShow, CommentListView commentListView, final List<DynamicComment> commentsData) {
        if (isShow) {
            // 评论条目操作
            commentListView.setOnItemClickListener(commentPosition -> {
                DynamicComment dynamicUser = commentsData.get(commentPosition);
                // 自己不对自己评论, 回复
                if (!UserInfo.getInstance().getUserId().equals(dynamicUser.getUser().getUserId())) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.setCommentPosition(commentPosition);
                    commentConfig.setCommentType(CommentConfig.Type.REPLY);
                    commentConfig.setReplyUser(dynamicUser.getToReplyUser());
                    presenter.refreshComment(commentConfig);
                }
            });

            commentListView.setDatas(commentsData);
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
        }
    }

    /**
     * 赞与评论
     */
    ReplyPopupWindow morePopup;

    /**
     * The popup is created on first use and then reused. Its label is switched on each open so it
     * offers cancel when the post is already liked and like otherwise.
     */
    private void showMoreMenu(View v) {
        if (morePopup == null) {
            morePopup = new ReplyPopupWindow(context);
        }

        if (dynamic.isGood()) {
            morePopup.showCancelLabel();
        } else {
            morePopup.showLikeLabel();
        }

        morePopup.showNearView(v, new SingleDynamicListener(this));
    }

    /**
     * Tapping the input field resets the config to PUBLIC, dropping any reply target chosen
     * earlier.
     */
    final void startPublicComment() {
        commentConfig = new CommentConfig();
        commentConfig.setCirclePosition(0);
        commentConfig.setCommentType(CommentConfig.Type.PUBLIC);
        presenter.refreshComment(commentConfig);
    }

    /**
     * The joins list is copied into an ArrayList because putParcelableArrayListExtra needs one.
     * Request code 1 is matched in onActivityResult, and the button text follows the current join
     * state.
     */
    public void openJoinList() {

        if (dynamic.getJoins() == null) return;

        ArrayList<DynamicInfoUser> data = new ArrayList<>(dynamic.getJoins());
        Intent intent = new Intent(this, DynamicJoinActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("btn_text", dynamic.isJoin() ? "我要退出" : "参与");
        startActivityForResult(intent, 1);
    }

    // 发送评论与回复
    private void sendComment() {

        if (TextUtils.isEmpty(etInput.getText())) {
            showToast("内容不能为空");
            return;
        }
        String dynamicId = dynamic.getId();

        if (commentConfig == null) {
            commentConfig = new CommentConfig();
            commentConfig.setCirclePosition(0);
            commentConfig.setCommentType(CommentConfig.Type.PUBLIC);
        }

        switch (commentConfig.getCommentType()) {
            case PUBLIC:
                presenter.sendComment(dynamicId, "0",
                        etInput.getText().toString(), null, commentConfig);
                break;
            case REPLY:
                DynamicComment comment = dynamic.getCommentUser().get(commentConfig.getCommentPosition());
                String otherUserId = comment.getUser().getUserId();
                presenter.sendComment(dynamicId, "1",
                        etInput.getText().toString(), otherUserId, commentConfig);
                break;
        }
        showCommentInput(View.GONE, commentConfig);
    }

    /**
     * The scroll waits 200 ms so it runs after the panel changes height.
     */
    @OnClick(R.id.iv_input_emoji)
    public void onEmojiClicked(View v) {
        inputMenu.toggleEmotion(v);
        scroll.postDelayed(() -> scroll.fullScroll(View.FOCUS_DOWN), 200);
    }


    @Override
    public void onBackPressed() {
        // Back first closes the emoji panel when the detector reports it handled the press. Only
        // otherwise does the activity close.
        if (inputMenu != null && inputMenu.handleBackPress()) return;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, so a caller such as UserDynamicActivity reloads its list
        // after any visit.
        setResult(RESULT_OK);
        super.finish();
    }

    @OnClick({R.id.ll_inform, R.id.et_input, R.id.tv_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inform:
                openJoinList();
                break;
            case R.id.et_input:
                startPublicComment();
                break;
            case R.id.tv_send_msg:
                sendComment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        // Request code 1 comes from openJoinList. The current isJoin is passed so the presenter
        // can flip the join state.
        if (requestCode == 1) {
            presenter.toggleJoin(dynamic.getId(), dynamic.isJoin(), 0);
            return;
        }

    }
}
