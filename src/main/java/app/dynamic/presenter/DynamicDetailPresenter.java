/*
 * Backs both a list of posts and a single-post detail screen. With type 1, updates act on the
 * dynamic field and redraw the footer; with any other type they act on the adapter item at a
 * position and refresh the adapter. Requests go through DynamicApi with the current user from
 * UserInfo. Each reply lands in a small callback class, which calls back into removeItem,
 * updateFavourState, updateJoinState or addComment to change local data without a reload. The view
 * must be attached before the request methods run, because most of them pass
 * view.getHostActivity().
 */
package app.dynamic.presenter;

import app.api.DynamicApi;
import app.session.UserInfo;
import app.chat.view.DynamicListView;

import com.zalvator.edu.base.BasePagePresenter;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.common.bean.Page;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;
import com.zalvator.edu.utils.net.CallbackWrapper;
import com.zalvator.edu.widget.dialog.ConfirmDialog;

import java.util.List;

public class DynamicDetailPresenter extends BasePagePresenter<Dynamic> implements BasePresenter<DynamicListView> {
    /**
     * Holds the latest list request from loadData so that detachView can dispose it; each new
     * loadData call replaces it.
     */
    private CallbackWrapper<List<Dynamic>> pendingRequest;
    DynamicListView view;
    /**
     * -1 by default; the value 1 selects detail mode in removeItem and in the update methods.
     */
    private int type = -1;
    /**
     * The post shown in detail mode, set by the constructor or by DynamicDetailCallback.
     */
    Dynamic dynamic;

    public DynamicDetailPresenter() {

    }

    public DynamicDetailPresenter(int type1, Dynamic dynamic) {
        type = type1;
        this.dynamic = dynamic;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    @Override
    public void attachView(DynamicListView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }

        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
    }

    public void loadDetail(String id) {
        // The reply goes to DynamicDetailCallback, which stores the result in dynamic.
        DynamicApi.getInstance().getDynamicDetail(
                id, UserInfo.getInstance().getUserId(),
                new CallbackWrapper<>(
                        new DynamicDetailCallback(this), view.getHostActivity()));
    }

    @Override
    public void loadData(String loadType) {
        final Page page = getPage();
        // Pages by the last created time kept in page, which DynamicListRefreshCallback moves
        // forward after each reply; loadType is handed to that callback, which sets the footer by
        // it.
        DynamicApi.getInstance().getDynamics(
                page.getLastTime(), String.valueOf(page.getPageSize()), UserInfo.getInstance().getSchoolId(),
                page.getType(), pendingRequest = new CallbackWrapper<List<Dynamic>>(new DynamicListRefreshCallback(this, loadType)));

    }

    //删除动态
    public void deleteDynamic(final String id, final int position) {
        // The delete request is sent only after the user confirms the dialog.
        ConfirmDialog.show("是否删除该动态?", () -> DynamicApi.getInstance().deleteDynamic(id, new CallbackWrapper<String>(new DynamicDeleteCallback(this, position), view.getHostActivity())));
    }

    //点赞
    public void favourDynamic(final String id, final int position) {
        DynamicApi.getInstance().likeDynamic(
                id, UserInfo.getInstance().getUserId(),
                new CallbackWrapper<String>(new DynamicFavourCallback(this, position), view.getHostActivity()));
    }

    //取消赞
    public void unfavourDynamic(final String id, final int position) {
        DynamicApi.getInstance().unlikeDynamic(
                id, UserInfo.getInstance().getUserId(),
                new CallbackWrapper<String>(new DynamicUnfavourCallback(this, position), view.getHostActivity()));
    }

    public void toggleJoin(final String id, boolean isJoin, final int position) {
        // Joining also hides the comment input; both branches send the same request with the flag.
        if (isJoin) {
            requestJoin(id, true, position);
            view.hideCommentInput();
        } else {
            requestJoin(id, false, position);
        }
    }

    // 打卡
    public void requestJoin(final String id, boolean isJoin,
                            final int position) {
        // The server flag is the inverse of isJoin: true sends "0" and false sends "1".
        // DynamicJoinCallback then applies !isJoin locally, so toggleJoin(id, true, p) ends in
        // updateJoinState(false, p).
        DynamicApi.getInstance().joinDynamic(
                id, UserInfo.getInstance().getUserId(),
                isJoin ? "0" : "1",
                new CallbackWrapper<String>(new DynamicJoinCallback(this,
                        isJoin, position), view.getHostActivity()));
    }

    // 评论
    public void sendComment(final String id, final String respondents, String content, String toUserId, final CommentConfig config) {
        // On success DynamicCommentCallback adds content locally, using config to find the post
        // and the reply target.
        DynamicApi.getInstance().commentDynamic(
                id, UserInfo.getInstance().getUserId(), respondents,
                content, toUserId,
                new CallbackWrapper<String>(new DynamicCommentCallback(this, content, config), view.getHostActivity()));
    }

    public void refreshComment(final CommentConfig config) {

        // The new thread only posts back to the UI thread, where the comment input is opened with
        // 0 and config.
        new Thread(() -> view.getHostActivity().runOnUiThread(() -> view.showCommentInput(0, config))).start();
    }

    void removeItem(int position) {
        // In detail mode the deleted post fills the whole screen, so the screen is closed instead.
        if (type == 1) {
            view.getHostActivity().finish();
            return;
        }
        view.getAdapter().getData().remove(position);
        // The whole adapter is redrawn after the removal.
        view.getAdapter().notifyDataSetChanged();
    }

    void updateFavourState(boolean isGood, int position) {
        Dynamic dy;
        if (type == 1) {
            dy = dynamic;
        } else {
            // In list mode the post is looked up by its adapter position.
            dy = (Dynamic) view.getAdapter().getItem(position);
        }
        List<DynamicInfoUser> starUser = dy.getStarUser();
        // A like sets the flag to "1" and appends the current user, built from UserInfo, to the
        // like list, so the avatar shows at once.
        if (isGood) {
            dy.setIsGood("1");
            DynamicInfoUser dynamicInfoUser = new DynamicInfoUser();
            DynamicUser user = new DynamicUser();
            user.setUserId(UserInfo.getInstance().getUserId());
            user.setUserName(UserInfo.getInstance().getUserName());
            user.setImgUrl(UserInfo.getInstance().getHeadImg());
            dynamicInfoUser.setUser(user);
            starUser.add(dynamicInfoUser);
        } else {
            dy.setIsGood("0");
            // An unlike removes the first entry whose user id matches the current user; break
            // leaves the loop right after remove, so the for-each iterator is not advanced over
            // the changed list.
            for (DynamicInfoUser good : starUser) {
                if (good.getUser().getUserId().equals(UserInfo.getInstance().getUserId())) {
                    starUser.remove(good);
                    break;
                }
            }
        }
        // Detail mode redraws the footer, and list mode refreshes the adapter.
        if (type == 1) {
            view.updateFooter(false, false, false);
        } else {
            view.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Follows the same steps as updateFavourState, but on the joins list and the isJoin flag.
     */
    void updateJoinState(boolean isJoin, int position) {
        Dynamic dy;
        if (type == 1) {
            dy = dynamic;
        } else {
            dy = (Dynamic) view.getAdapter().getItem(position);
        }
        List<DynamicInfoUser> joins = dy.getJoins();
        if (isJoin) {
            dy.setIsJoin("1");
            DynamicInfoUser dynamicInfoUser = new DynamicInfoUser();
            DynamicUser user = new DynamicUser();
            user.setUserId(UserInfo.getInstance().getUserId());
            user.setUserName(UserInfo.getInstance().getUserName());
            user.setImgUrl(UserInfo.getInstance().getHeadImg());
            dynamicInfoUser.setUser(user);
            joins.add(dynamicInfoUser);
        } else {
            dy.setIsJoin("0");
            for (DynamicInfoUser join : joins) {
                if (join.getUser().getUserId()
                        .equals(UserInfo.getInstance().getUserId())) {
                    // Leaving the loop right after remove keeps the iterator from moving on over
                    // the changed list.
                    joins.remove(join);
                    break;
                }
            }
        }
        if (type == 1) {
            view.updateFooter(false, false, false);
        } else {
            view.getAdapter().notifyDataSetChanged();
        }
    }

    // 点击评论，所有评论的集合要变+自己的评论
    void addComment(String comment, CommentConfig config) {
        Dynamic dy;
        if (type == 1) {
            dy = dynamic;
        } else {
            // In list mode, config.getCirclePosition() picks the post.
            dy = (Dynamic) view.getAdapter().getItem(config.getCirclePosition());
        }
        List<DynamicComment> commentUsers = dy.getCommentUser();
        DynamicComment commentItem = new DynamicComment();
        commentItem.setContent(comment);
        DynamicUser userEntity = new DynamicUser();
        userEntity.setImgUrl(UserInfo.getInstance().getHeadImg());
        userEntity.setUserName(UserInfo.getInstance().getUserName());
        userEntity.setUserId(UserInfo.getInstance().getUserId());
        commentItem.setUser(userEntity);
        // For a reply, the target user comes from the existing comment at
        // config.getCommentPosition(); it is read before the new comment is appended, so the index
        // still points at that comment.
        if (config.getCommentType().equals(CommentConfig.Type.REPLY)) {
            commentItem.setToReplyUser(commentUsers.get(
                    config.getCommentPosition()).getUser());
        }
        commentUsers.add(commentItem);
        if (type == 1) {
            view.updateFooter(false, false, false);
        } else {
            view.getAdapter().notifyDataSetChanged();
        }
    }
}
