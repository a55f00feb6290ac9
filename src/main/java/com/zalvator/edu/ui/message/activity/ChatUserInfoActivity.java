/*
 * Settings screen for one conversation, opened with the same id and type extras that ChatActivity
 * passes. It shows a five-column grid of member avatars and retitles itself by conversation type.
 * A C2C chat shows the single cached friend profile and a button that deletes the chat history. A
 * group hides that button, fills the grid with placeholders sized from GroupCache, and then asks
 * the IM SDK for the member list with this activity as the callback; onSuccess swaps the
 * placeholders for real members. Tapping an avatar opens that user's profile screen.
 */
package com.zalvator.edu.ui.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.main.data.GroupInfo;
import com.zalvator.edu.ui.message.adapter.UserInfoAdapter;
import com.zalvator.edu.ui.message.fragment.ConversationFragment;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.List;

import app.login.profile.FriendshipCache;
import app.login.profile.GroupCache;
import app.login.profile.GroupMember;
import app.login.profile.ProfileInfo;
import emotion.listener.EmotionSelectListener;

public class ChatUserInfoActivity extends BaseActivity implements EmotionSelectListener, TIMValueCallBack {

    private static final String IDENTIFY = "identify";
    private static final String TYPE = "type";

    private String conversationId;
    private TIMConversationType conversationType;
    private UserInfoAdapter userIconAdapter;
    /**
     * Rebuilt by initMembers and cleared by onMembersLoaded; both hand this same list to the
     * adapter.
     */
    private List<ProfileInfo> members;
    private BaseDialog confirmDialog;

    @BindView(R.id.recycle_user_icon)
    RecyclerView recycleUserIcon;
    @BindView(R.id.fl_delete)
    FrameLayout flDelete;

    public static void start(Activity activity, String identify, TIMConversationType type) {
        Intent intent = new Intent(activity, ChatUserInfoActivity.class);
        intent.putExtra(IDENTIFY, identify);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_user_info;
    }

    @Override
    protected void initViews() {
        conversationId = getIntent().getStringExtra(IDENTIFY);
        conversationType = (TIMConversationType) getIntent().getSerializableExtra(TYPE);

        switch (conversationType) {
            case C2C:
                setToolbarTitle("好友设置");
                break;
            case Group:
                setToolbarTitle("群设置");
                // Group chats hide the delete-history button, so only C2C chats can wipe their
                // messages here.
                flDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        userIconAdapter = new UserInfoAdapter(this);
        recycleUserIcon.setAdapter(userIconAdapter);
        // Five avatars per row.
        recycleUserIcon.setLayoutManager(new GridLayoutManager(this, 5));
        initMembers();
        // The adapter receives the list right after initMembers, so a group first shows
        // placeholder cells until the member request returns.
        userIconAdapter.setData(members);
        userIconAdapter.setListener(this);

    }

    private void initMembers() {
        members = new ArrayList<>();
        switch (conversationType) {
            case C2C:
                members.add(FriendshipCache.getInstance().findProfile(conversationId));
                break;
            case Group:
                // One empty GroupInfo per cached member; for example, a count of 8 gives 8 blank
                // cells before the real data replaces them.
                for (int i = 0; i < GroupCache.getInstance().getMemberCount(conversationId); i++) {
                    members.add(new GroupInfo());
                }
                // The request is asynchronous, and its result arrives in onSuccess or onError on
                // this activity.
                TIMGroupManagerExt.getInstance().getGroupMembers(conversationId, this);
                break;
            default:
                break;
        }
    }

    public void onMembersLoaded(List<TIMGroupMemberInfo> data) {
        // The placeholders are removed before anything else, including when data is null.
        members.clear();
        if (data == null) {
            return;
        }
        for (TIMGroupMemberInfo info : data) {
            // Each SDK member record is wrapped in a GroupMember so the adapter can show it like
            // any other ProfileInfo.
            members.add(new GroupMember(info));
        }
        userIconAdapter.setData(members);
        userIconAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmotionSelected(String userId) {
        // The adapter reports the tapped user's id through this listener method.
        UserInfoActivity.start(this, userId);
    }

    @OnClick(R.id.fl_delete)
    public void onViewClicked() {
        // The dialog is built once and shown again on later clicks.
        if (this.confirmDialog == null) {
            this.confirmDialog = SelectDialog.newInstance("是否删除聊天记录", () -> {
                // After deleting the conversation and its local messages, the callback shows a
                // toast, closes the dialog and sets the static needRefresh flag on
                // ConversationFragment before opening MainActivity.
                TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(conversationType, conversationId);
                showToast("删除成功");
                confirmDialog.dismiss();
                ConversationFragment.needRefresh = true;
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            });
        }
        confirmDialog.show(getSupportFragmentManager());
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // This screen calls the SDK directly and has no presenter.
        return null;
    }

    @Override
    public void onSuccess(Object data) {
        // getGroupMembers is the only request that uses this callback, so data is cast to its
        // member list.
        onMembersLoaded((List<TIMGroupMemberInfo>) data);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
