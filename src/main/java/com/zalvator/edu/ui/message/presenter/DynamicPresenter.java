/*
 * Backs both a feed of dynamics and a single dynamic detail screen, chosen by type. Type 1 is the
 * detail screen, where actions change the held dynamic field; any other value is the list, where
 * they change the adapter item at a position. loadData pages the feed with PagedListLoader's
 * last-time cursor and reports refresh or load-more results through updateActionState, and
 * loadDynamic fetches one dynamic into the field. Like, unlike, join, leave, comment and delete
 * each send a request and, on success, patch the local Dynamic and redraw instead of reloading.
 */
package com.zalvator.edu.ui.message.presenter;

import android.util.Log;

import com.zalvator.edu.api.DynamicApi;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.PagedListLoader;
import com.zalvator.edu.ui.common.bean.Page;
import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.bean.DynamicComment;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;
import com.zalvator.edu.ui.message.view.DynamicDetailView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.widget.dialog.SelectDialog;

import java.util.List;

import app.session.UserInfo;

@SuppressWarnings("all")
public class DynamicPresenter extends PagedListLoader<Dynamic> implements BaseContract.Presenter<DynamicDetailView>{
    private int type = -1;                  //1 为单独的详情界面，其余为列表界面
    private DynamicDetailView view;
    /**
     * Holds only the most recent loadData observer so detachView can dispose it; a new loadData
     * replaces it, and no other request is tracked.
     */
    private ResponseObserver<List<Dynamic>> request;
    /**
     * Dynamic used in detail mode; set by the constructor and replaced by a non-null loadDynamic
     * result.
     */
    private Dynamic dynamic;

    public DynamicPresenter() {
    }
    /**
     * Detail screens pass type 1 with their dynamic; the no-arg constructor leaves type at -1,
     * which every type check treats as list mode.
     */
    public DynamicPresenter(int type, Dynamic dynamic) {
        this.type = type;
        this.dynamic = dynamic;
    }
    public Dynamic getDynamic() {
        return dynamic;
    }

    @Override
    public void attachView(DynamicDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if(view != null) {
            view = null;
        }
        if (request!=null)request.dispose();
    }

    /**
     * 拉取动态
     */
    public void loadDynamic(String dynamicId){
        DynamicApi.getInstance().getTrendInfo(
                dynamicId,
                UserInfo.getInstance().getUserId(),
                new ResponseObserver<Dynamic>(new HttpCallback<Dynamic>() {
                    @Override
                    public void onSuccess(Dynamic dynamic) {
                        if (view == null) return;
                        // A null result puts the view into loading state and keeps the held
                        // dynamic unchanged.
                        if (dynamic == null){
                            view.setLoading(true);
                            return;
                        }
                        DynamicPresenter.this.dynamic = dynamic;
                        // Uses the same flags as a refresh that ended with no further page.
                        view.updateActionState(true,false,false);
                    }
                    @Override
                    public void onFailure(String message) {
                        if (view != null) view.showToast(message);
                    }
                }, view.getHostActivity())
        );
    }

    @Override
    public void loadData(final String loadType) {
        Page page = getPage();
        // Cursor, page size as a string, user id and feed type are all read from the Page before
        // the request starts.
        DynamicApi.getInstance().getTrends(
                page.getLastTime(),
                String.valueOf(page.getPageSize()),
                UserInfo.getInstance().getUserId(),
                page.getType(),
                request = new ResponseObserver(new HttpCallback<List<Dynamic>>() {
                    @Override
                    public void onSuccess(List<Dynamic> dynamics) {
                        if (view == null) return;
                        // loadType must be "load_type_refresh" or "load_type_loadMore"; any other
                        // value only logs, though the cursor update below still runs.
                        switch (loadType){
                            case "load_type_refresh":
                                // An empty refresh clears the adapter and returns before the
                                // cursor update, so the cursor keeps its old value.
                                if (dynamics.size() == 0){
                                    view.getAdapter().clear();
                                    view.updateActionState(true, false,false);
                                    return;
                                }else if (dynamics.size() < getPage().getPageSize()){                    //数据未全部加载
                                    view.getAdapter().setListAll(appendItems(dynamics));
                                    view.updateActionState(true,false,false);
                                }else{
                                    view.getAdapter().setListAll(appendItems(dynamics));
                                    view.updateActionState(true,false,true);
                                }
                                break;
                            case "load_type_loadMore":
                                // Load-more also fills the adapter with setListAll and sets the
                                // first flag false and the second true, the reverse of refresh;
                                // the third flag again marks a full page.
                                if (dynamics.size() < getPage().getPageSize()){
                                    view.getAdapter().setListAll(appendItems(dynamics));
                                    view.updateActionState(false,true,false);
                                }else {
                                    view.getAdapter().setListAll(appendItems(dynamics));
                                    view.updateActionState(false,true,true);
                                }
                                break;
                            default:Log.e("error:","请求类型有误");
                                break;
                        }
                        // The cursor moves to the last item's createdTime so the next loadData
                        // continues after it; an empty load-more leaves it unchanged.
                        if (dynamics.size() > 0) {
                            getPage().setLastTime(dynamics.get(dynamics.size()-1).getCreatedTime());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (view == null) return;
                        view.showToast(message);
                        // Only a failed refresh clears the list; a failed load-more keeps what is
                        // shown, and in both cases all three flags are set true.
                        if ("load_type_refresh".equals(loadType)) view.getAdapter().clear();
                        view.updateActionState(true,true,true);
                    }
                })
        );
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(String dynamicId, int position){
        // The delete request is built and sent only after the user confirms the dialog, so view is
        // read at confirmation time.
        SelectDialog.show("是否删除该动态?", () -> DynamicApi.getInstance().deleteTrend(
                    dynamicId,
                    new ResponseObserver<String>(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            onDeleted(s);
                        }

                        public void onDeleted(String s) {
                            // removeItem either finishes the detail screen or removes the row at
                            // position.
                            removeItem(position);
                        }

                        @Override
                        public void onFailure(String message) {
                            if (view != null) view.showToast(message);
                        }
                    }, view.getHostActivity())
            ));
    }


    /**
     * 设置点赞
     */
    public void likeDynamic(String dynamicId, final int position){
        // On success the current user is added to the local star list and isGood becomes "1", with
        // no refetch.
        DynamicApi.getInstance().thumbUp(
                dynamicId,
                UserInfo.getInstance().getUserId(),
                new ResponseObserver<String>(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        onLiked(s);
                    }

                    public void onLiked(String s) {
                        updateStarUsers(true, position);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (view != null) view.showToast(message);
                    }
                }, view.getHostActivity())
            );
    }


    /**
     * 取消点赞
     */
    public void unlikeDynamic(String dynamicId, final int position){
        // On success the current user's entry leaves the local star list and isGood becomes "0".
        DynamicApi.getInstance().revokeThumbUp(
                dynamicId,
                UserInfo.getInstance().getUserId(),
                new ResponseObserver<String>(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        onUnliked(s);
                    }

                    public void onUnliked(String s) {
                        updateStarUsers(false, position);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (view != null) view.showToast(message);
                    }
                }, view.getHostActivity())
        );
    }


    /**
     * 设置系列动态请求
     */
    public void setStarState(String dynamicId, boolean unStar, int position){
        // Leaving asks for confirmation, while joining is sent at once. After confirmation,
        // dismissJoinPopup runs right away without waiting for the response.
        if (unStar){
            SelectDialog.getInstance().setMessage("是否退出参与")
                    .setListener(()->{
                        setJoin(dynamicId, true, position);
                        view.dismissJoinPopup();
                    })
                    .setMargin(60).setOutCancel(false)
                    .show(((BaseActivity)view.getHostActivity()).getSupportFragmentManager());
        }else {
            setJoin(dynamicId, false, position);
        }
    }

    /**
     * 加入或退出系列动态请求
     */
    private void setJoin(String dynamicId, final boolean unStar, final int position){
        // The server gets "0" to leave and "1" to join; on success updateJoinUsers receives
        // !unStar, so leaving removes the user and joining adds them.
        DynamicApi.getInstance().joinTrend(
                dynamicId,
                UserInfo.getInstance().getUserId(),
                unStar?"0":"1",
                new ResponseObserver<String>(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        onJoined(s);
                    }

                    public void onJoined(String s) {
                        updateJoinUsers(!unStar, position);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (view != null) view.showToast(message);
                    }
                }, view.getHostActivity())
            );
    }


    /**
     * 添加评论
     */
    public void comment(String dynamicId, String parentId,String content, String replyUserId, final CommentConfig config){
            // content and config are captured for onCommented, which appends the comment locally;
            // parentId and replyUserId go only to the server.
            DynamicApi.getInstance().commentTrend(
                    dynamicId,
                    UserInfo.getInstance().getUserId(),
                    parentId,
                    content,
                    replyUserId,
                    new ResponseObserver<String>(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            onCommented(s);
                        }

                        public void onCommented(String s) {
                            addComment(content,config);
                        }

                        @Override
                        public void onFailure(String message) {
                            if (view != null) view.showToast(message);
                        }
                    }, view.getHostActivity())
            );
    }

    /**
     * 弹出输入框
     */
    public void showCommentInput(final CommentConfig config){
        // The new thread only posts back to the UI thread, so the dialog opens on a later
        // main-thread turn rather than during this call; the first argument is always 0.
        new Thread(() -> view.getHostActivity().runOnUiThread(() ->
                view.showCommentDialog(0, config))).start();
    }

    /**
     * 移除动态：详情界面直接关闭，列表界面移除对应条目
     */
    private void removeItem(int position){
        if (view == null) return;
        if (type == 1){
            view.getHostActivity().finish();
        }else {
            // Removes by index from the adapter's backing list, so position must still point at
            // the same row when the delete reply arrives.
            view.getAdapter().getList().remove(position);
            view.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 前台刷新点赞列表
     */
    private void updateStarUsers(boolean star, int position){
        if (view == null) return;
        Dynamic dynamic;
        // Detail mode patches the held dynamic; list mode patches the adapter item at position.
        if (type == 1){
            dynamic = this.dynamic;
        }else {
            dynamic = (Dynamic) view.getAdapter().getData(position);
        }
        List<DynamicInfoUser> starUser = dynamic.getStarUser();
        // Only the first entry whose user id equals the current user is removed; the break right
        // after remove stops the for-each from continuing over the list it just modified.
        if (!star){
            dynamic.setIsGood("0");
            for (DynamicInfoUser clickStar: starUser) {
                if (clickStar.getUser().getUserId().equals(UserInfo.getInstance().getUserId())){
                    starUser.remove(clickStar);
                    break;
                }
            }
        }else {
            // Starring appends a new entry built from the session's id, name and avatar, without
            // checking whether the user is already listed.
            dynamic.setIsGood("1");
            DynamicInfoUser infoUser = new DynamicInfoUser();
            DynamicUser user = new DynamicUser();
            user.setUserId(UserInfo.getInstance().getUserId());
            user.setUserName(UserInfo.getInstance().getUserName());
            user.setImgUrl(UserInfo.getInstance().getImgUrl());
            infoUser.setUser(user);
            starUser.add(infoUser);
        }
        // Detail screens redraw through updateActionState with all flags false; list screens
        // redraw the whole adapter.
        if (type == 1){
            view.updateActionState(false,false,false);
        }else {
            view.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 前台刷新参与列表
     */
    private void updateJoinUsers(boolean isJoin, int position){
        if (view == null) return;
        Dynamic dynamic;
        if (type == 1){
            dynamic = this.dynamic;
        }else {
            dynamic = (Dynamic) view.getAdapter().getData(position);
        }
        List<DynamicInfoUser> joins = dynamic.getJoins();
        // Same steps as updateStarUsers, applied to the joins list and the isJoin flag.
        if (!isJoin){
            dynamic.setIsJoin("0");
            for(DynamicInfoUser join: joins){
                if (join.getUser().getUserId().equals(UserInfo.getInstance().getUserId())){
                    joins.remove(join);
                    break;
                }
            }
        }else {
            dynamic.setIsJoin("1");
            DynamicInfoUser infoUser = new DynamicInfoUser();
            DynamicUser user = new DynamicUser();
            user.setUserId(UserInfo.getInstance().getUserId());
            user.setUserName(UserInfo.getInstance().getUserName());
            user.setImgUrl(UserInfo.getInstance().getImgUrl());
            infoUser.setUser(user);
            joins.add(infoUser);
        }
        if (type == 1){
            view.updateActionState(false,false,false);
        }else {
            view.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 前台刷新评论
     */
    private void addComment(String content, CommentConfig config){
        if (view == null) return;
        Dynamic dynamic;
        if (type == 1){
            dynamic = this.dynamic;
        }else {
            // In list mode the row comes from config.getCirclePosition(), since this method has no
            // position argument.
            dynamic = (Dynamic) view.getAdapter().getData(config.getCirclePosition());
        }
        List<DynamicComment> comments = dynamic.getCommentUser();
        DynamicComment comment = new DynamicComment();
        comment.setContent(content);
        DynamicUser commentUser = new DynamicUser();
        commentUser.setImgUrl(UserInfo.getInstance().getImgUrl());
        commentUser.setUserName(UserInfo.getInstance().getUserName());
        commentUser.setUserId(UserInfo.getInstance().getUserId());
        comment.setUser(commentUser);
        // For a reply, the target user is read from the existing comment at
        // config.getCommentPosition() before the new comment is appended, so the index refers to
        // the list as it was.
        if (config.getCommentType().equals(CommentConfig.Type.REPLY)) {
            // 回复评论的情况
            comment.setToReplyUser(comments.get(config.getCommentPosition()).getUser());
        }
        // New comments always go to the end of the list.
        comments.add(comment);
        if (type == 1){
            view.updateActionState(false,false,false);
        }else {
            view.getAdapter().notifyDataSetChanged();
        }
    }
}
