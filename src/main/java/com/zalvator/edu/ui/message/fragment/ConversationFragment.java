/*
 * Shows the chat conversation list below two fixed headers, a dynamics entry with an unread badge
 * and a contacts entry, and keeps it current from presenter callbacks. showConversations and
 * showNewMessage route IM conversations by peer: "trendsAdmin" feeds the dynamics badge, "admin"
 * carries system notices read in handleSystemNotify, system-type conversations are dropped and the
 * rest go into the list. hideEmptyState re-sorts, redraws and pushes the total unread count to a
 * MainActivity host, or reloads from the presenter when the static needRefresh flag is set.
 * Several methods cast the presenter to ConversationContract.ConversationPresenter, so the factory
 * must return one.
 */
package com.zalvator.edu.ui.message.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.widget.MsgView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvator.edu.R;
import com.zalvator.edu.base.ActivityStack;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.main.activity.ControlActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.message.activity.ContactsGroupActivity;
import com.zalvator.edu.ui.message.activity.DynamicActivity;
import com.zalvator.edu.ui.message.adapter.ConversationAdapter;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;
import com.zalvator.edu.ui.message.bean.SystemNotify;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.ui.message.model.Conversation;
import com.zalvator.edu.ui.message.model.ConversationItem;
import com.zalvator.edu.ui.message.model.CustomMessage;
import com.zalvator.edu.ui.message.model.MessageConverter;
import com.zalvator.edu.ui.message.presenter.ConversationPresenter;
import com.zalvator.edu.ui.message.view.ConversationContract;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.MsgViewUtil;
import com.zalvator.edu.utils.push.MessageNotifier;
import com.zalvator.edu.widget.dialog.LogoutDialog;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import app.session.UserInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 会话列表界面
 */
public class ConversationFragment extends BaseFragment implements ConversationContract.ConversationView,
        ConversationContract.ConversationBaseView, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener {

    /**
     * When true, the next hideEmptyState (from onResume or after a new message) reloads all
     * conversations from the presenter and resets the flag, instead of only re-sorting.
     */
    public static boolean needRefresh;

    @BindView(R.id.recycle_message)
    XRecyclerView mRecyclerView;
    private ConversationAdapter adapter;
    /**
     * Holds only ordinary conversations and backs the adapter. The trends and admin conversations
     * are kept in the two fields below. Collections.sort orders it, so Conversation's natural
     * order sets the display order.
     */
    private List<Conversation> conversations = new LinkedList<>();
    private TextView newDynamicText;
    private MsgView newMessageBadge;
    private BaseDialog confirmDialog;

    private Conversation trendsConversation;
    private Conversation adminConversation;
    /**
     * Starts true and is reset to true in onDestroyView. It becomes false only when a 4001 notice
     * is handled while it is set. handleSystemNotify uses it to pick the server time and the 4001
     * behaviour.
     */
    private boolean firstLoad = true;

    /**
     * 长按弹出会话操作面板
     */
    @Override
    public void onItemLongClick(View view, Object data, int position) {
        confirmDelete(view, (Conversation) data, position);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Goes through the protected factory below, which a subclass can override to supply
        // another presenter.
        return createConversationPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setupRecyclerView();
        maybeFetchData();
    }


    protected ConversationContract.ConversationPresenter createConversationPresenter() {
        return new ConversationPresenter();
    }

    private void setupRecyclerView() {
        adapter = new ConversationAdapter(getActivity(), conversations);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Both refresh and paging are off, so the list changes only through the presenter
        // callbacks and the delete dialog.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);


        addDynamicHeader();
        addContactsHeader();

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }


    /**
     * 通讯录入口
     */
    private void addContactsHeader() {
        // The view is inflated against the list's parent for its layout params but not attached
        // (false), because addHeaderView attaches it.
        View view = getLayoutInflater().inflate(R.layout.item_message_contact, (ViewGroup)
                        mRecyclerView.getParent(),
                false);
        mRecyclerView.addHeaderView(view);
        view.findViewById(R.id.ll_contacts).setOnClickListener(v -> {
            Intent intent = new Intent(context, ContactsGroupActivity.class);
            // Request code 1 is shared with the exam screen opened in checkExamNotify. RESULT_OK
            // for it clears the admin unread count in onActivityResult.
            startActivityForResult(intent, 1);
        });
    }

    /**
     * 动态
     */
    private void addDynamicHeader() {
        View view = getLayoutInflater().inflate(R.layout.item_message_dynamic, (ViewGroup)
                        mRecyclerView.getParent(),
                false);
        mRecyclerView.addHeaderView(view);
        newDynamicText = (TextView) view.findViewById(R.id.tv_new_dynamic);
        newMessageBadge = (MsgView) view.findViewById(R.id.tv_new_message_number);
        view.findViewById(R.id.ll_dynamic).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DynamicActivity.class);
            // The summary is passed only when the trends conversation has unread messages. It
            // carries the count and the last JSON parsed as DynamicUser under the extra
            // "unReadDynamic". The unread is then cleared and the badge redrawn before
            // DynamicActivity opens.
            if (trendsConversation != null) {
                int unread = (int) trendsConversation.getUnreadCount();
                if (unread > 0) {
                    UnReadDynamic unReadDynamic = new UnReadDynamic();
                    unReadDynamic.setUnRead(String.valueOf(unread));
                    DynamicUser dynamicUser = new Gson().fromJson(trendsConversation.getLastJson(),
                            DynamicUser.class);
                    unReadDynamic.setDynamicUser(dynamicUser);
                    intent.putExtra("unReadDynamic", unReadDynamic);
                    trendsConversation.clearUnread();
                    updateBadge(trendsConversation);
                }
            }
            startActivity(intent);
        });
    }

    private void maybeFetchData() {
        // The body runs only if at least 60 * 1000 ms have passed since MainActivity.lastExitTime.
        // With a value 30 s old nothing happens. With one 90 s old the presenter clears unread and
        // the timestamp moves to now, so calls within the next minute are skipped.
        boolean needSync = System.currentTimeMillis() - MainActivity.lastExitTime >= 60 * 1000;
        if (!needSync) {
            return;
        }
        ((ConversationContract.ConversationPresenter) presenter).clearUnread();
        MainActivity.lastExitTime = System.currentTimeMillis();
    }

    @Override
    protected void loadData() {
        ((ConversationContract.ConversationPresenter) presenter).loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen re-sorts and updates the unread total, or reloads when
        // needRefresh is set. It then cancels any pending message notification.
        hideEmptyState();
        maybeFetchData();
        MessageNotifier.getInstance().cancelNotification();
    }


    @Override
    public void showConversations(List<TIMConversation> conversationList) {
        // Rebuilds the list from a full snapshot without notifying the adapter. The redraw comes
        // from a later hideEmptyState or showNewMessage.
        conversations.clear();
        for (TIMConversation conversation : conversationList) {
            // The trends and admin conversations replace the stored ones and never enter the list.
            if (conversation.getPeer().equals("trendsAdmin")) {
                trendsConversation = new ConversationItem(conversation);
            } else if (conversation.getPeer().equals("admin")) {
                adminConversation = new ConversationItem(conversation);
            } else if (conversation.getType() == TIMConversationType.System) {
                //忽略系统消息
                continue;
            } else
                conversations.add(new ConversationItem(conversation));
        }
    }

    @Override
    public void showNewMessage(TIMMessage message) {
        // A null message only redraws the list.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Custom messages of any type but DYNAMIC are ignored. Non-custom messages and DYNAMIC
        // custom messages go on.
        if (MessageConverter.convert(message) instanceof CustomMessage &&
                ((CustomMessage) MessageConverter.convert(message)).getMessageType() != CustomMessage.MessageType.DYNAMIC)
            return;
        ConversationItem conversation = new ConversationItem(message.getConversation());
        //处理置顶
        Iterator<Conversation> iterator = conversations.iterator();
        // A listed conversation equal to the new one (by ConversationItem.equals) is reused with
        // its state and taken out of the list. It is then re-added once at the end, and the sort
        // can move it.
        while (iterator.hasNext()) {
            Conversation item = iterator.next();
            if (conversation.equals(item)) {
                conversation = (ConversationItem) item;
                iterator.remove();
                break;
            }
        }

        // Stores the converted message as the conversation's latest before routing by peer.
        conversation.setLastMessage(MessageConverter.convert(message));
        if (conversation.getPeer().equals("trendsAdmin")) {
            trendsConversation = conversation;
            updateBadge(conversation);
        } else if (conversation.getPeer().equals("admin")) {
            adminConversation = conversation;
            handleSystemNotify();
        } else if (conversation.getType() != TIMConversationType.System) {
            conversations.add(conversation);
        }
        // hideEmptyState below sorts and notifies again, unless needRefresh makes it reload, so
        // the last redraw shows the sorted order.
        adapter.notifyDataSetChanged();
        Collections.sort(conversations);
        hideEmptyState();
    }

    private void handleSystemNotify() {
        // Acts only on an admin conversation that has unread messages and a non-empty last JSON.
        // Any exception thrown while parsing or handling, including inside checkExamNotify, is
        // logged and dropped.
        if (adminConversation.getUnreadCount() <= 0)
            return;
        String json = adminConversation.getLastJson();
        if (TextUtils.isEmpty(json))
            return;
        Gson gson = new Gson();
        try {
            SystemNotify systemNotify = gson.fromJson(json, SystemNotify.class);
            switch (systemNotify.getCode()) {
                case "1001":
                case "1002":
                    // For exam codes 1001 and 1002 the real server time is used only while
                    // firstLoad holds. Later it is 0, so in checkExamNotify 0 - endTime is
                    // negative for any positive end time, and the exam screen opens.
                    long serverTime = firstLoad ? UserInfo.getInstance().getServerTime() : 0;
                    checkExamNotify(json, serverTime);
                    break;
                case "4001":
                    // 4001 clears the unread count either way. Only a notice arriving after the
                    // first-load phase shows the logout dialog, and the first one just ends that
                    // phase.
                    if (firstLoad) {
                        adminConversation.clearUnread();
                        firstLoad = false;
                    } else {
                        adminConversation.clearUnread();
                        LogoutDialog.showMessage("您的资料有变更，请重新登录");
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e("error", "json解析错误--" + json);
        }
    }

    private void checkExamNotify(String json, long serverTime) {
        if (TextUtils.isEmpty(json))
            return;
        Gson g = new Gson();

        // Parsed again with the full generic type so that getT() yields an Exam. With a raw class
        // Gson would leave T as a map.
        SystemNotify<Exam> systemNotify = g.fromJson(json, new
                TypeToken<SystemNotify<Exam>>() {
                }.getType());
        // 1002 closes any open ControlActivity screens and stops here.
        if (systemNotify.getCode().equals("1002")) {
            ActivityStack.getInstance().finishActivitiesOf(ControlActivity.class);
            return;
        }
        Exam exam = systemNotify.getT();
        // An exam that ended before serverTime also closes them. For example, serverTime 5000 and
        // endTime 4000 give 1000 > 0. Otherwise the exam screen opens with request code 1 and the
        // admin unread is cleared.
        if (serverTime - exam.getEndTime() > 0) {
            //考试已结束，不需要提醒
            ActivityStack.getInstance().finishActivitiesOf(ControlActivity.class);
            return;
        }
        Intent intent = new Intent(context, ControlActivity.class);
        startActivityForResult(intent, 1);
        adminConversation.clearUnread();
    }


    private void updateBadge(Conversation conversation) {
        MsgViewUtil.showBadge(newMessageBadge, (int) conversation.getUnreadCount());
        int num = (int) conversation.getUnreadCount();
        // The long count is cast to int. A count of zero or less hides the badge, and any other
        // count is shown on it.
        if (num <= 0) {
            newMessageBadge.setVisibility(View.GONE);
        } else {
            MsgViewUtil.showBadge(newMessageBadge, num);
        }
    }


    @Override
    public void showGroupName(String peer) {
        // Removes only the first conversation whose peer matches, then redraws. Conversations with
        // a null peer are skipped.
        Iterator<Conversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getPeer() != null && conversation.getPeer().equals(peer)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showGroupInfo(TIMGroupCacheInfo groupCacheInfo) {
        // Only redraws, and only when a listed conversation's peer equals the group id. The list
        // itself is left unchanged.
        Iterator<Conversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getPeer() != null && conversation.getPeer().equals(groupCacheInfo.getGroupInfo()
                    .getGroupId())) {
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void hideEmptyState() {
        if (needRefresh) {
            ((ConversationContract.ConversationPresenter) presenter).loadConversations();
            needRefresh = false;
        } else {
            Collections.sort(conversations);
            adapter.notifyDataSetChanged();
            // Only a MainActivity host receives the total, which counts listed conversations plus
            // trends but not admin.
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).setUnreadCount(getTotalUnread());
        }
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showNotice(String content) {
        // Writes into the dynamics header, so addDynamicHeader must have run first.
        newDynamicText.setText(content);
    }

    private long getTotalUnread() {
        long unread = 0;
        for (Conversation item : conversations) {
            unread += item.getUnreadCount();
        }
        if (trendsConversation != null)
            unread += trendsConversation.getUnreadCount();
        return unread;
    }

    /**
     * click to chat
     */
    @Override
    public void onItemClick(View view, Object data, int position) {
        // The adapter's position is used directly as an index into conversations.
        conversations.get(position).openChat(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /* 长按弹出删除对话 */
    public void confirmDelete(View view, final Conversation conversation, final int position) {
        // On confirm, the presenter gets the conversation's type and peer, then the conversation
        // is removed from the list by equality, and the list is redrawn. The position argument is
        // not used.
        confirmDialog = SelectDialog.show("是否删除聊天记录", () -> {
            ((ConversationContract.ConversationPresenter) presenter).canOpenConversation(conversation.type, conversation.peer);
            conversations.remove(conversation);
            adapter.notifyDataSetChanged();
            confirmDialog.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the contacts entry and the exam screen use request code 1, so RESULT_OK from either
        // clears the admin unread count.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            adminConversation.clearUnread();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts the first-load phase again, so the next 4001 notice is treated as part
        // of the initial load.
        firstLoad = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }
}
