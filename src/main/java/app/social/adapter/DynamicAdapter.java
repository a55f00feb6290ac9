/*
 * Feeds the dynamics feed. An optional unread-notice header at position 0 uses item_new_dynamic.
 * Every other row uses item_dynamic, with author, text, images, a receipt button, time, a delete
 * button, and the like and comment lists. Actions go to DynamicDetailPresenter (favour, join,
 * delete, comment), or to DynamicActionListener for unread and receipt clicks. One
 * ReplyPopupWindow is created lazily and reused, and CommentPopupListener in the same package
 * reads and writes the package-visible lastClickTime, presenter and moreMenu directly.
 */
package app.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.dynamic.presenter.DynamicDetailPresenter;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.dynamic.activity.UserInfoActivity;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpanUtils;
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

public class DynamicAdapter extends HelperRecyclerViewAdapter<Dynamic> {
    /**
     * Time of the last accepted like/unlike click in milliseconds, written by CommentPopupListener
     * for its 700 ms debounce.
     */
    long lastClickTime = 0;
    DynamicDetailPresenter presenter;
    private DynamicActionListener listener;
    /**
     * Null until the first showMoreMenu call, then reused for every row; CommentPopupListener
     * dismisses it.
     */
    ReplyPopupWindow moreMenu;

    public DynamicAdapter(Context context, DynamicDetailPresenter presenter) {
        super(context, R.layout.item_new_dynamic, R.layout.item_dynamic);
        this.presenter = presenter;
    }

    @Override
    public int checkLayout(Dynamic item, int position) {
        // Layout index 0 is used only when the very first item carries an unread notice. Every
        // other item, including a later one with a notice, gets index 1.
        if (position == 0 && item.getNewDynamicInform() != null) {
            return 0;
        }
        return 1;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Dynamic dynamic) {
        // Branches on the row's view type so that the views read here match the layout checkLayout
        // picked for this position.
        if (getItemViewType(position) == 0) {
            UnReadDynamic unReadDynamic = dynamic.getNewDynamicInform();
            ImageLoader.loadImage(mContext, unReadDynamic.getDynamicUser().getImgUrl()
                    , (ImageView) holder.getView(R.id.iv_user_icon));
            // The unread count is substituted into the you_have_new_message format string.
            holder.setText(R.id.tv_name, String.format(getString(R.string.you_have_new_message),
                    unReadDynamic.getUnRead()));
            // Tapping the notice first notifies the listener and then removes this item from the
            // list, so the header disappears. The listener must be set by then.
            holder.setOnClickListener(R.id.ll_content, view -> {
                listener.onUnreadClick();
                remove(dynamic);
            });
        } else {
            holder.setText(R.id.tv_user_name, dynamic.getDynamicUser().getUserName());
            /*** 圆形头像*/
            ImageLoader.loadUserHead(mContext, dynamic.getDynamicUser().getImgUrl()
                    , (ImageView) holder.getView(R.id.iv_user_icon));
            /**用户头像点击事件*/
            holder.setOnClickListener(R.id.iv_user_icon, view -> UserInfoActivity.start((BaseActivity) mContext, dynamic.getDynamicUser().getUserId()));
            /**用户原生内容*/
            if (TextUtils.isEmpty(dynamic.getDynamicContent())) {
                // Visibility is set on both branches because row views are recycled; images,
                // receipt and delete below follow the same pattern.
                holder.setVisible(R.id.tv_content, false);
            } else {
                holder.setVisible(R.id.tv_content, true);
                ((ExpandTextView) holder.getView(R.id.tv_content)).setText(SpanUtils.linkify(mContext, dynamic.getDynamicContent()));
            }
            /** 动态图片*/
            if (dynamic.getFiles() != null && dynamic.getFiles().size() > 0) {
                holder.setVisible(R.id.iv_img, true);
                ((MultiImageView) holder.getView(R.id.iv_img)).setList(dynamic.getFiles());
                ((MultiImageView) holder.getView(R.id.iv_img)).setOnItemClickListener((view, position1) -> {
                    // On each tap, full-size and thumbnail urls are built for every image, so the
                    // preview gets the whole set and starts at the tapped index position1.
                    List<ImageInfo> imageInfo = new ArrayList<>();
                    for (DynamicImg dynamicImg : dynamic.getFiles()) {
                        ImageInfo info = new ImageInfo();
                        info.setBigImageUrl(dynamicImg.getOriginalImg().getUrl());
                        info.setThumbnailUrl(dynamicImg.getThumbnail().getUrl());
                        imageInfo.add(info);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The list travels as a Serializable under IMAGE_INFO, and the start index
                    // under CURRENT_ITEM.
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                    bundle.putInt("CURRENT_ITEM", position1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                });
            } else {
                holder.setVisible(R.id.iv_img, false);
            }
            /**动态是否有回执*/
            if (dynamic.getReceipt().equals("1")) {
                // Reached only when the receipt flag is the string "1"; a joined post shows
                // is_join and any other post shows click_join.
                if (dynamic.isJoin()) {
                    holder.setText(R.id.tv_receipt, getString(R.string.is_join));
                } else {
                    holder.setText(R.id.tv_receipt, getString(R.string.click_join));
                }
                holder.setVisible(R.id.tv_receipt, true);
                holder.setOnClickListener(R.id.tv_receipt, v -> {
                    // isJoin is read at click time. Once joined, a tap opens the receipt through
                    // the listener; before that, it asks the presenter to join, passing the
                    // current isJoin (false) and the row position.
                    if (dynamic.isJoin()) {
                        listener.onReceiptClick(dynamic, position);
                    } else {
                        presenter.toggleJoin(dynamic.getId(), dynamic.isJoin(), position);
                    }
                });
            } else {
                holder.setVisible(R.id.tv_receipt, false);
            }
            holder.setText(R.id.tv_date, TimeUtils.formatTimeAgo(dynamic.getCreatedTime()));
            /** 点赞操作*/
            holder.getView(R.id.iv_more).setTag(position);
            // The row position stored in iv_more's tag just above is read back by showMoreMenu and
            // CommentPopupListener to find the dynamic.
            holder.getView(R.id.iv_more).setOnClickListener(v -> showMoreMenu(v));
            /**动态工具栏*/
            if (dynamic.getUserId().equals(UserInfo.getInstance().getUserId())) {
                // The delete button is shown only on the current user's own posts, though its
                // click handler is attached either way.
                holder.setVisible(R.id.tv_delete, true);
            } else {
                holder.setVisible(R.id.tv_delete, false);
            }
            // position is captured at bind time, so the presenter receives the index this row had
            // when it was bound.
            holder.getView(R.id.tv_delete).setOnClickListener(v -> presenter.deleteDynamic(dynamic.getId(), position));

            // 点赞和评论列表
            bindBottom(holder, dynamic, position);
        }

    }

    private void bindBottom(HelperRecyclerViewHolder viewHolder, Dynamic datas, int position) {
        // Both lists are dereferenced, so they must be non-null; empty lists count as no likes or
        // no comments.
        boolean hasPraise = datas.getStarUser().size() != 0;
        boolean hasComment = datas.getCommentUser().size() != 0;
        if (hasPraise || hasComment) {
            bindPraise(hasPraise, (PraiseListView) viewHolder.getView(R.id.praiseListView), datas.getStarUser());
            bindComments(hasComment, (CommentListView) viewHolder.getView(R.id.commentList), datas.getCommentUser(),
                    position);
            // The lin_dig divider shows only when both likes and comments exist. For example, 2
            // likes and 0 comments hides it while the body stays visible.
            viewHolder.getView(R.id.lin_dig).setVisibility(hasPraise && hasComment ? View.VISIBLE : View.GONE);
            viewHolder.getView(R.id.digCommentBody).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.digCommentBody).setVisibility(View.GONE);
        }
    }

    private void bindPraise(boolean isFavour, PraiseListView praiseList, List<DynamicInfoUser> praiseDatas) {
        if (isFavour) {
            // 处理点赞列表逻辑
            praiseList.setOnItemClickListener(position -> {
                // Tapping a liker opens that user's profile, using the entry at the tapped index.
                DynamicInfoUser favourItem = praiseDatas.get(position);
                String userId = favourItem.getUser().getUserId();
                UserInfoActivity.start((BaseActivity) mContext, userId);
            });
            praiseList.setDatas(praiseDatas);
            praiseList.setVisibility(View.VISIBLE);
        } else {
            praiseList.setVisibility(View.GONE);
        }
    }

    private void bindComments(boolean hasComment, CommentListView commentsList, List<DynamicComment> commentsDatas,
                              int circlePosition) {
        if (hasComment) {
            //处理评论列表逻辑
            commentsList.setOnItemClickListener(commentPosition -> {
                DynamicComment comment = commentsDatas.get(commentPosition);
                // Tapping one's own comment does nothing. Tapping anyone else's sends a REPLY
                // config carrying the post position, the comment position and the user to reply
                // to.
                if (UserInfo.getInstance().getUserId().equals(comment.getUser().getUserId())) {
                } else {
                    CommentConfig config = new CommentConfig();
                    config.setCirclePosition(circlePosition);
                    config.setCommentPosition(commentPosition);
                    config.setCommentType(CommentConfig.Type.REPLY);
                    config.setReplyUser(comment.getToReplyUser());
                    presenter.refreshComment(config);
                }
            });
            commentsList.setDatas(commentsDatas);
            commentsList.setVisibility(View.VISIBLE);
        } else {
            commentsList.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞、评论 菜单
     */
    private void showMoreMenu(View sourceView) {
        // The tag is the row position set during binding. The popup label switches between cancel
        // and like depending on whether that post is already liked.
        int circlePosition = (int) sourceView.getTag();
        if (this.moreMenu == null) {
            this.moreMenu = new ReplyPopupWindow(mContext);
        }
        if (getData(circlePosition).isGood()) {
            moreMenu.showCancelLabel();
        } else {
            moreMenu.showLikeLabel();
        }
        // A new CommentPopupListener for each show ties the popup actions to this row's position
        // and anchor view.
        moreMenu.showNearView(sourceView, new CommentPopupListener(this, circlePosition, sourceView));
    }

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to handle taps on the unread header and on receipts of joined posts.
     */
    public interface DynamicActionListener {
        void onUnreadClick();

        void onReceiptClick(Dynamic dynamic, int dynamicPosition);
    }

}
