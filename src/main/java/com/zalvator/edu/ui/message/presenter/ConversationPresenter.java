/*
 * Feeds the conversation list screen. attachView subscribes to MessageEvent, RefreshEvent,
 * FriendshipEvent and GroupEvent, detachView removes all four, and update turns each event into
 * one view call. A refresh, or a direct loadConversations call, rebuilds the list from the SDK's
 * local conversations, skipping System ones, and fetches each one's latest message asynchronously
 * so previews arrive after the list. canOpenConversation deletes a conversation with its local
 * messages and returns the SDK's boolean. clearUnread fetches the user's newest trend from
 * DynamicApi and shows it as a notice line.
 */
package com.zalvator.edu.ui.message.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zalvator.edu.api.DynamicApi;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.view.ConversationContract;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qcloud.event.FriendshipEvent;
import com.tencent.qcloud.event.GroupEvent;
import com.tencent.qcloud.event.MessageEvent;
import com.tencent.qcloud.event.RefreshEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.session.UserInfo;

public class ConversationPresenter implements ConversationContract.ConversationPresenter,Observer {
    private ConversationContract.ConversationView view;

    @Override
    public void attachView(ConversationContract.ConversationView view) {
        this.view = view;
        // Because subscription happens here, events can arrive as soon as the view is attached,
        // even before the first loadConversations.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
    }

    @Override
    public void detachView() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
        if(view != null) {
            view = null;
        }
    }

    /**
     * 全局会话消息出现变更情况的自动更新回调
     */
    @Override
    public void update(Observable observable, Object data) {
        // Events delivered after detachView stop here, which is why the branches below call the
        // view without their own checks.
        if(view == null) {
            return;
        }
        if (observable instanceof MessageEvent) {
            // Only TIMMessage arguments reach the view; the null that ChatPresenter posts after a
            // successful send, or a TIMMessageLocator, produces no call here.
            if (data instanceof TIMMessage) {
                TIMMessage message = (TIMMessage) data;
                view.showNewMessage(message);
            }
        }else if(observable instanceof FriendshipEvent){
            FriendshipEvent.NotifyCmd cmd = (FriendshipEvent.NotifyCmd) data;
            // ADD_REQ, READ_MSG and ADD all lead to showEmptyState; any other command type is
            // ignored.
            switch (cmd.type){
                case ADD_REQ:
                case READ_MSG:
                case ADD:
                    view.showEmptyState();
                    break;
            }
        }else if(observable instanceof GroupEvent){
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            // UPDATE and ADD are handled by casting cmd.data to TIMGroupCacheInfo, while DEL casts
            // it to String, so what data holds depends on the command type.
            switch (cmd.type){
                case UPDATE:
                case ADD:
                    view.showGroupInfo((TIMGroupCacheInfo) cmd.data);
                    break;
                case DEL:
                    view.showGroupName((String) cmd.data);
                    break;
            }
        }else if (observable instanceof RefreshEvent){
            // The list is rebuilt before hideEmptyState, so the view receives the new
            // conversations first.
            loadConversations();
            view.hideEmptyState();
        }
    }

    @Override
    public void loadConversations() {
        List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        List<TIMConversation> result = new ArrayList<>();
        for (final TIMConversation conversation : conversationList) {
            // System conversations are neither listed nor asked for a last message.
            if (conversation.getType() == TIMConversationType.System){
                continue;
            }
            result.add(conversation);
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            // Asks for one message with a null anchor, the conversation's newest; replies come
            // back asynchronously, possibly after showConversations below has run.
            conversationExt.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onSuccess(List<TIMMessage> msgList) {
                    handleMessages(msgList);
                }
                @Override
                public void onError(int code, String desc) {
                    Log.e("ConversationPresenter", "get message error" + desc);
                }

                public void handleMessages(List<TIMMessage> msgList){
                    // A conversation with no messages, or a reply after detachView, produces no view call.
                    if(view != null && msgList.size() > 0) {
                        view.showNewMessage(msgList.get(0));
                    }
                }
            });

        }
        // Called synchronously with the filtered list, before the last-message callbacks finish,
        // so previews reach the view afterwards through showNewMessage.
        view.showConversations(result);
    }

    /**
     * 删除会话及本地消息
     */
    @Override
    public boolean canOpenConversation(final TIMConversationType type, final String id){
        // Returns the SDK's boolean for deleting the conversation and its local messages; the
        // presenter does not update the view, so the caller has to refresh the list.
        return TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(type, id);
    }

    /**
     * 获取最新动态并显示提示
     */
    @Override
    public void clearUnread(){
        DynamicApi.getInstance().getNewestTrend(
                UserInfo.getInstance().getUserId(),
                new ResponseObserver<Dynamic>(new HttpCallback<Dynamic>() {
                    @Override
                    public void onSuccess(Dynamic dynamic) {
                        if (view==null)return;
                        // A successful response with a null body shows the same no-dynamic notice
                        // as a failure.
                        if (dynamic == null){
                            view.showNotice("暂无动态");
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        // The type code picks a prefix: "1" student, "2" teacher, "3" system, and
                        // any other code leaves it empty; for example type "2" with content
                        // "hello" shows "教师动态：hello".
                        switch (dynamic.getType()){
                            case "1":
                                stringBuilder.append("学生动态：");
                                break;
                            case "2":
                                stringBuilder.append("教师动态：");
                                break;
                            case "3":
                                stringBuilder.append("系统动态：");
                                break;
                        }
                        // Null or empty content falls back to the image placeholder, so a type "1"
                        // post with no text shows "学生动态：[图片]".
                        if (TextUtils.isEmpty(dynamic.getDynamicContent())){
                            view.showNotice(stringBuilder.append("[图片]").toString());
                        }else {
                            view.showNotice(stringBuilder.append(dynamic.getDynamicContent()).toString());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (view==null)return;
                        view.showNotice("暂无动态");
                    }
                })
        );
    }
}
