/*
 * Binds the post feed. The first row can be an unread-notification header, and every other row
 * shows one post with its author, text, images, join receipt, delete button, like/comment popup,
 * and praise and comment lists. Server actions go through the DynamicPresenter passed in, and
 * header and join taps go to the OnDynamicActionListener, which must be set before any tap. Row
 * positions travel with each action so the presenter can refer back to the row. The popup is
 * created once and shared by all rows, and lastClickTime debounces its like button across the
 * whole list.
 */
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
import com.zalvator.edu.ui.message.activity.UserInfoActivity;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.ui.message.presenter.DynamicPresenter;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.ExpandTextView;
import com.zalvator.edu.widget.MultiImageView;
import com.zalvator.edu.widget.PraiseListView;
import com.zalvator.edu.widget.popup.ReplyPopupWindow;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.session.UserInfo;

public class DynamicAdapter extends HelperRecyclerViewAdapter<Dynamic> {

    private OnDynamicActionListener actionListener;
    private DynamicPresenter presenter;
    private ReplyPopupWindow popupMenu;
    private long lastClickTime = 0;

    public DynamicAdapter(Context context, DynamicPresenter presenter) {
        super(context, R.layout.item_new_dynamic, R.layout.item_dynamic);
        this.presenter = presenter;
    }

    // Only the first item can be the unread-notification header
    @Override
    public int checkLayout(Dynamic item, int position) {
        // Returns an index into the constructor's layouts: 0 is item_new_dynamic and 1 is
        // item_dynamic. An item with a notification at any later position still gets the post
        // layout.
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
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Dynamic dynamic) {
        // The header row shows the first notifying user's avatar and the unread count formatted
        // into you_have_new_message. Tapping it notifies the listener and then removes the item,
        // so later rows move up by one.
        if (getItemViewType(position) == 0) {
            UnReadDynamic unReadDynamic = dynamic.getNewDynamicInform();
            ImageLoader.loadImage(mContext, unReadDynamic.getDynamicUser().getImgUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
            holder.setText(R.id.tv_name, String.format(getString(R.string.you_have_new_message), unReadDynamic.getUnRead()));
            holder.setOnClickListener(R.id.ll_content, v -> {
                actionListener.onNewInformClick();
                remove(dynamic);
            });
            return;
        }
        holder.setText(R.id.tv_user_name, dynamic.getDynamicUser().getUserName());
        ImageLoader.loadUserHead(mContext, dynamic.getDynamicUser().getImgUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
        // The avatar opens that user's profile, which requires the adapter's context to be a
        // BaseActivity.
        holder.setOnClickListener(R.id.iv_user_icon, v -> UserInfoActivity.start((BaseActivity) mContext, dynamic.getDynamicUser().getUserId()));
        // Empty post text hides the view, so a recycled row does not keep text from the previous
        // post.
        if (TextUtils.isEmpty(dynamic.getDynamicContent())) {
            holder.setVisible(R.id.tv_content, false);
        } else {
            holder.setVisible(R.id.tv_content, true);
            ExpandTextView expandTextView = (ExpandTextView) holder.getView(R.id.tv_content);
            expandTextView.setText(SpannableUtils.linkifyText(mContext, dynamic.getDynamicContent()));
        }
        ((MultiImageView) holder.getView(R.id.iv_img)).setList(dynamic.getFiles());
        ((MultiImageView) holder.getView(R.id.iv_img)).setOnItemClickListener((view, imgIndex) -> {
            // A tap turns every file of the post into an ImageInfo holding original and thumbnail
            // URLs. It sends the whole list with the tapped index to ImagePreviewActivity under
            // the IMAGE_INFO and CURRENT_ITEM keys.
            List<ImageInfo> bigImage = new ArrayList<>();
            for (DynamicImg info : dynamic.getFiles()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(info.getOriginalImg().getUrl());
                imageInfo.setThumbnailUrl(info.getThumbnail().getUrl());
                bigImage.add(imageInfo);
            }
            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", (Serializable) bigImage);
            bundle.putInt("CURRENT_ITEM", imgIndex);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        // A receipt value of "1" shows the join label. Its text reflects isJoin.
        if (dynamic.getReceipt().equals("1")) {
            if (dynamic.isJoin()) {
                holder.setText(R.id.tv_receipt, getString(R.string.is_join));
            } else {
                holder.setText(R.id.tv_receipt, getString(R.string.click_join));
            }
            holder.setVisible(R.id.tv_receipt, true);
            // When already joined, the tap goes to the listener's onJoinClick. Otherwise it asks
            // the presenter to change the state, passing the current false flag and the row
            // position.
            holder.setOnClickListener(R.id.tv_receipt, v -> {
                if (dynamic.isJoin()) {
                    actionListener.onJoinClick(dynamic, position);
                } else {
                    presenter.setStarState(dynamic.getId(), dynamic.isJoin(), position);
                }
            });
        } else {
            holder.setVisible(R.id.tv_receipt, false);
        }

        holder.setText(R.id.tv_date, TimeUtils.formatTimeAgo(dynamic.getCreatedTime()));
        // The position is stored as a tag on the more button, so showPopupMenu can find which post
        // it belongs to without capturing it.
        holder.getView(R.id.iv_more).setTag(position);
        holder.getView(R.id.iv_more).setOnClickListener((v) -> showPopupMenu(v));

        // The delete button is shown only on the signed-in user's own posts, although its click
        // listener is attached on every row.
        if (dynamic.getUserId().equals(UserInfo.getInstance().getUserId())) {
            holder.setVisible(R.id.tv_delete, true);
        } else {
            holder.setVisible(R.id.tv_delete, false);
        }

        holder.getView(R.id.tv_delete).setOnClickListener(v -> presenter.deleteDynamic(dynamic.getId(), position));
        bindDigCommentBody(holder, dynamic, position);

    }

    /**
     * Hides the whole block when the post has no likes and no comments. The lin_dig divider
     * appears only when both exist. For example, 2 likes and 0 comments show the praise list, hide
     * the comment list and hide the divider.
     */
    private void bindDigCommentBody(HelperRecyclerViewHolder holder, Dynamic item, int position) {

        boolean hasPraise = item.getStarUser().size() != 0;
        boolean hasComment = item.getCommentUser().size() != 0;

        if (!hasPraise && !hasComment) {
            holder.getView(R.id.digCommentBody).setVisibility(View.GONE);
        } else {
            bindPraiseList(hasPraise, (PraiseListView) holder.getView(R.id.praiseListView), item.getStarUser());
            bindCommentList(hasComment, (CommentListView) holder.getView(R.id.commentList), item.getCommentUser(), position);
            holder.getView(R.id.lin_dig).setVisibility(hasPraise && hasComment ? View.VISIBLE : View.GONE);
            holder.getView(R.id.digCommentBody).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping a liker opens that user's profile. An empty list hides the view.
     */
    private void bindPraiseList(boolean hasData, PraiseListView praiseListView, List<DynamicInfoUser> praisesItems) {
        if (hasData) {
            praiseListView.setOnItemClickListener((position1) -> {
                DynamicInfoUser user = praisesItems.get(position1);
                UserInfoActivity.start((BaseActivity) mContext, user.getUser().getUserId());
            });
            praiseListView.setDatas(praisesItems);
            praiseListView.setVisibility(View.VISIBLE);
        } else {
            praiseListView.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping another user's comment opens reply input. The config carries the post position, the
     * comment index and that comment's reply target. Tapping one's own comment does nothing.
     */
    private void bindCommentList(boolean hasData, CommentListView commentListView, List<DynamicComment> commentsItems, int circlePosition) {
        if (hasData) {
            commentListView.setOnItemClickListener(commentPosition -> {
                DynamicComment comment = commentsItems.get(commentPosition);
                if (!UserInfo.getInstance().getUserId().equals(comment.getUser().getUserId())) {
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
        // Reads the post position from the tag set during binding. The popup shows its cancel
        // label for posts already liked and its like label otherwise.
        int position = (int) view.getTag();
        if (popupMenu == null) popupMenu = new ReplyPopupWindow(mContext);
        if (getData(position).isGood()) popupMenu.showCancelLabel();
        else popupMenu.showLikeLabel();
        popupMenu.showNearView(view, new ReplyPopupWindow.ReplyListener() {

            @Override
            public void onStarClick(String text) {
                // Ignore repeated taps within a short interval
                if (System.currentTimeMillis() - lastClickTime < 700) return;
                // The timestamp changes only on accepted taps. For example, a tap at 10000 ms is
                // accepted, one at 10500 is dropped (500 < 700), and one at 10800 is accepted.
                lastClickTime = System.currentTimeMillis();
                // The popup passes back its label text, and comparing it with the good string
                // decides between like and unlike.
                if (getString(R.string.good).equals(text)) {
                    presenter.likeDynamic(getData(position).getId(), position);
                } else {
                    presenter.unlikeDynamic(getData(position).getId(), position);
                }
                popupMenu.dismiss();
            }

            @Override
            public void onCommentClick() {
                popupMenu.dismiss();
                // A new top-level comment is addressed to the post whose position is tagged on the
                // anchor view.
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
     * Callbacks for the notification header tap and for a join tap on a post the user has already
     * joined.
     */
    public interface OnDynamicActionListener {
        void onNewInformClick();

        void onJoinClick(Dynamic item, int position);
    }
}
