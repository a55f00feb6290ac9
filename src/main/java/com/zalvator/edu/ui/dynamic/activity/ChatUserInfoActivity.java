/*
 * Shows the settings screen for one conversation: a five-column grid of member profiles and, for
 * C2C only, a delete-history entry. For C2C the single member comes from FriendshipCache at once.
 * For groups the list starts empty and is filled when the IM SDK calls onSuccess with the group
 * members. The adapter's selection callback, onEmotionSelected, opens UserInfoActivity, and
 * confirming the delete dialog removes the conversation and its local messages before MainActivity
 * is started.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.social.adapter.ChatUserInfoAdapter;
import emotion.listener.EmotionSelectListener;
import app.login.profile.FriendshipCache;
import app.login.profile.GroupCache;
import app.login.profile.GroupMember;
import app.login.profile.ProfileInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.dynamic.fragment.ConversationFragment;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.List;

public class ChatUserInfoActivity extends BaseActivity implements TIMValueCallBack<List<TIMGroupMemberInfo>>, EmotionSelectListener {

    private String identify;
    private TIMConversationType conversationType;
    private ChatUserInfoAdapter memberAdapter;
    /**
     * Filled in loadMembers, refilled by onSuccess for groups, and handed to the adapter each
     * time.
     */
    private List<ProfileInfo> members;
    private CommonDialog deleteDialog;

    @BindView(R.id.recycle_user_icon)
    RecyclerView recycleUserIcon;
    @BindView(R.id.fl_delete)
    FrameLayout flDelete;

    public static void start(Activity context, String identify, TIMConversationType conversationType){
        Intent intent = new Intent(context, ChatUserInfoActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", conversationType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_user_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initData() {
        identify = getIntent().getStringExtra("identify");
        conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");

        // C2C keeps the delete entry visible; Group hides it.
        switch (conversationType){
            case C2C:
                setTitleText("好友设置");
                break;
            case Group:
                setTitleText("群设置");
                flDelete.setVisibility(View.GONE);
                break;
        }


        memberAdapter = new ChatUserInfoAdapter(this);
        recycleUserIcon.setAdapter(memberAdapter);
        // Member icons are laid out five per row.
        recycleUserIcon.setLayoutManager(new GridLayoutManager(this, 5));
        loadMembers();
        // For C2C the one profile shows at once; for a group the list is still empty here and
        // onSuccess fills it later.
        memberAdapter.setMembers(members);
        memberAdapter.setListener(this);
    }

    private void loadMembers(){
        members = new ArrayList<>();
        switch (conversationType){
            case C2C:
                // The only C2C member is the peer's cached profile.
                members.add(FriendshipCache.getInstance().findProfile(identify));
                break;
            case Group:
                // empty loop: it only queries the member count
                for (int i = 0; i < GroupCache.getInstance().getMemberCount(identify); i++){
                }
                // Results come back through onSuccess or onError on this activity.
                TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);
                break;
        }
    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        // Clearing first makes each result replace the list rather than add to it; a null result
        // leaves it empty.
        members.clear();
        if (timGroupMemberInfos == null) return;
        for (TIMGroupMemberInfo info : timGroupMemberInfos){
            members.add(new GroupMember(info));
        }
        memberAdapter.setMembers(members);
    }

    @OnClick(R.id.fl_delete)
    public void onViewClicked() {
        // The dialog is built on the first click and shown on every click.
        if (deleteDialog == null)
            deleteDialog = ConfirmDialog.create("是否删除聊天记录", () -> {
                // Runs only on confirm. After the deletion and toast the dialog is dismissed,
                // ConversationFragment.loaded is set to true, and MainActivity is started.
                TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(conversationType, identify);
                showToast("删除成功");
                deleteDialog.dismiss();
                ConversationFragment.loaded = true;
                startActivity(new Intent(activity, MainActivity.class));
            });
        deleteDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onEmotionSelected(String identify) {
        // The argument is the selected member's id, not the conversation identify field.
        UserInfoActivity.start(this, identify);
    }
}
