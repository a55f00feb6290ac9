package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.common.manager.UserManager;
import com.zalvator.edu.ui.message.activity.UserInfoActivity;
import com.zalvator.edu.ui.message.bean.CommentConfig;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.bean.DynamicComment;
import com.zalvator.edu.ui.message.bean.DynamicImg;
import com.zalvator.edu.ui.message.bean.DynamicInfoUser;
import com.zalvator.edu.ui.message.bean.UnReadDynamic;
import com.zalvator.edu.ui.message.presenter.DynamicPresenter;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtil;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.ExpandTextView;
import com.zalvator.edu.widget.MultiImageView;
import com.zalvator.edu.widget.PraiseListView;
import com.zalvator.edu.widget.popup.ReplyPopup;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed of posts. Position 0 may be an unread-notification header. Every other row is a post with
 * text, images, an optional join button, likes and comments.
 */
public class DynamicAdapter extends d_2<Dynamic> {

    private OnDynamicActionListener actionListener;
    private DynamicPresenter presenter;
    private ReplyPopup popupMenu;
    /**
     * Time of the last accepted like or unlike tap, shared by every row of this adapter.
     */
    private long lastClickTime = 0;

    public DynamicAdapter(Context context, DynamicPresenter presenter) {
        super(context, R.layout.item_new_dynamic, R.layout.item_dynamic);
        this.presenter = presenter;
    }

    // Only the first item can be the unread-notification header
    @Override
    public int a(Dynamic item, int position) {
        // Type 0 is the header and 1 is a normal post. A notification object at any later position
        // is ignored.
        if (position == 0) {
            if (item.getNewDynamicInform() != null) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    protected void a(e holder, int position, Dynamic dynamic) {
        // Header rows bind only the notification and return early, so none of the post views below
        // are set for them.
        if (a(position) == 0) {
            UnReadDynamic unReadDynamic = dynamic.getNewDynamicInform();
            ImageLoader.loadImage(b, unReadDynamic.getDynamicUser().getImgUrl(), (ImageView) holder.c(R.id.iv_user_icon));
            // The unread count fills the placeholder in you_have_new_message.
            holder.a(R.id.tv_name, String.format(e(R.string.you_have_new_message), unReadDynamic.getUnRead()));
            holder.a(R.id.ll_content, v -> {
                actionListener.onNewInformClick();
                a(dynamic);
            });
            return;
        }
        holder.a(R.id.tv_user_name, dynamic.getDynamicUser().getUserName());
        ImageLoader.loadUserHead(b, dynamic.getDynamicUser().getImgUrl(), (ImageView) holder.c(R.id.iv_user_icon));
        holder.a(R.id.iv_user_icon, v -> UserInfoActivity.start((BaseActivity) b, dynamic.getDynamicUser().getUserId()));
        // Empty content hides the text view so no blank gap is left.
        if (TextUtils.isEmpty(dynamic.getDynamicContent())) {
            holder.b(R.id.tv_content, false);
        } else {
            holder.b(R.id.tv_content, true);
            ExpandTextView expandTextView = (ExpandTextView) holder.c(R.id.tv_content);
            expandTextView.setText(SpannableUtils.linkifyText(b, dynamic.getDynamicContent()));
        }
        ((MultiImageView) holder.c(R.id.iv_img)).setList(dynamic.getFiles());
        ((MultiImageView) holder.c(R.id.iv_img)).setOnItemClickListener((view, imgIndex) -> {
            // The preview gets every image of the post, each pairing its original and thumbnail
            // URL, and opens at the tapped index.
            List<ImageInfo> bigImage = new ArrayList<>();
            for (DynamicImg info : dynamic.getFiles()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(info.getOriginalImg().getUrl());
                imageInfo.setThumbnailUrl(info.getThumbnail().getUrl());
                bigImage.add(imageInfo);
            }
            Intent intent = new Intent(b, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The keys IMAGE_INFO and CURRENT_ITEM must match what ImagePreviewActivity reads.
            bundle.putSerializable("IMAGE_INFO", (Serializable) bigImage);
            bundle.putInt("CURRENT_ITEM", imgIndex);
            intent.putExtras(bundle);
            b.startActivity(intent);
        });
        // A receipt of "1" shows the join button. If already joined, a tap goes to the action
        // listener. Otherwise it asks the presenter to set the star state, passing the current
        // false join flag.
        if (dynamic.getReceipt().equals("1")) {
            if (dynamic.isJoin()) {
                holder.a(R.id.tv_receipt, e(R.string.is_join));
            } else {
                holder.a(R.id.tv_receipt, e(R.string.click_join));
            }
            holder.b(R.id.tv_receipt, true);
            holder.a(R.id.tv_receipt, v -> {
                if (dynamic.isJoin()) {
                    actionListener.onJoinClick(dynamic, position);
                } else {
                    presenter.setStarState(dynamic.getId(), dynamic.isJoin(), position);
                }
            });
        } else {
            holder.b(R.id.tv_receipt, false);
        }

        holder.a(R.id.tv_date, TimeUtil.formatTimeAgo(dynamic.getCreatedTime()));
        // The position is stored as a tag so the popup can find the post it acts on.
        holder.c(R.id.iv_more).setTag(position);
        holder.c(R.id.iv_more).setOnClickListener((v) -> showPopupMenu((View) v));

        // Delete is shown only on posts whose user id equals the current user's.
        if (dynamic.getUserId().equals(UserManager.getInstance().getUserId())) {
            holder.b(R.id.tv_delete, true);
        } else {
            holder.b(R.id.tv_delete, false);
        }

        holder.c(R.id.tv_delete).setOnClickListener(v -> presenter.deleteDynamic(dynamic.getId(), position));
        bindDigCommentBody(holder, dynamic, position);

    }

    private void bindDigCommentBody(e holder, Dynamic item, int position) {

        // With no likes and no comments, the whole block is hidden. lin_dig shows only when both
        // are present. For example, 2 likes and 0 comments show the like list without it.
        boolean hasPraise = item.getStarUser().size() != 0;
        boolean hasComment = item.getCommentUser().size() != 0;

        if (!hasPraise && !hasComment) {
            holder.c(R.id.digCommentBody).setVisibility(View.GONE);
        } else {
            bindPraiseList(hasPraise, (PraiseListView) holder.c(R.id.praiseListView), item.getStarUser());
            bindCommentList(hasComment, (CommentListView) holder.c(R.id.commentList), item.getCommentUser(), position);
            holder.c(R.id.lin_dig).setVisibility(hasPraise && hasComment ? View.VISIBLE : View.GONE);
            holder.c(R.id.digCommentBody).setVisibility(View.VISIBLE);
        }
    }

    private void bindPraiseList(boolean hasData, PraiseListView praiseListView, List<DynamicInfoUser> praisesItems) {
        if (hasData) {
            // Tapping a liker opens that user's profile.
            praiseListView.setOnItemClickListener((position1) -> {
                DynamicInfoUser user = praisesItems.get(position1);
                UserInfoActivity.start((BaseActivity) b, user.getUser().getUserId());
            });
            praiseListView.setDatas(praisesItems);
            praiseListView.setVisibility(View.VISIBLE);
        } else {
            praiseListView.setVisibility(View.GONE);
        }
    }

    private void bindCommentList(boolean hasData, CommentListView commentListView, List<DynamicComment> commentsItems, int circlePosition) {
        if (hasData) {
            commentListView.setOnItemClickListener(commentPosition -> {
                DynamicComment comment = commentsItems.get(commentPosition);
                // Tapping one's own comment does nothing. Any other comment opens a reply input
                // that carries the post and comment positions.
                if (!UserManager.getInstance().getUserId().equals(comment.getUser().getUserId())) {
                    CommentConfig config = new CommentConfig();
                    config.setCirclePosition(circlePosition);
                    config.setCommentPosition(commentPosition);
                    config.setCommentType(CommentConfig.Type.REPLY);
                    config.setReplyUser(comment.getToReplyUser());
                    presenter.showCommentInput(config);
                }
            });
            commentListView.setDatas(commentsItems);
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
        }
    }

    private void showPopupMenu(View view) {
        // The position is read from the tag set at bind time.
        int position = (int) view.getTag();
        // One popup is created on first use and reused for every row.
        if (popupMenu == null) popupMenu = new ReplyPopup(b);
        // An already liked post offers cancel; any other post offers like.
        if (f(position).isGood()) popupMenu.setCancelText();
        else popupMenu.setLikeText();
        popupMenu.showAtAnchor(view, new ReplyPopup.ReplyListener() {

            @Override
            public void onStar(String text) {
                // Ignore repeated taps within a short interval
                if (System.currentTimeMillis() - lastClickTime < 700) return;
                // Only accepted taps move the mark. For example, a tap at 1000 ms is sent and one
                // at 1500 ms is dropped (500 < 700). One at 1800 ms is sent, because it is
                // measured from 1000.
                lastClickTime = System.currentTimeMillis();
                // The tapped text decides the request: the good string likes, and any other text
                // unlikes.
                if (e(R.string.good).equals(text)) {
                    presenter.likeDynamic(f(position).getId(), position);
                } else {
                    presenter.unlikeDynamic(f(position).getId(), position);
                }
                popupMenu.dismiss();
            }

            @Override
            public void onComment() {
                popupMenu.dismiss();
                // Opens a top-level comment on the post at the tagged position.
                int circlePosition = (int) view.getTag();
                CommentConfig config = new CommentConfig();
                config.setCirclePosition(circlePosition);
                config.setCommentType(CommentConfig.Type.PUBLIC);
                presenter.showCommentInput(config);
            }
        });
    }

    public void setActionListener(OnDynamicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Must be set before header or join taps happen, since both call it without a check.
     */
    public interface OnDynamicActionListener {
        void onNewInformClick();

        void onJoinClick(Dynamic item, int position);
    }
}
