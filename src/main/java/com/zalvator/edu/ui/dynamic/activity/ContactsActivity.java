/*
 * Lists the members of one group, fetched through the IM SDK, as an indexed contact list with the
 * group itself pinned as the first row. initData reads the group id, group name and optional tag
 * from the intent and requests the members. onSuccess builds the list and then sets up the
 * RecyclerView, the index bar and the data, in that order, because the index bar needs the layout
 * manager that the RecyclerView setup creates. A tap opens the group chat or a member's profile.
 * When the tag is non-empty, a tap instead posts the chosen conversation on EventBus and finishes
 * with RESULT_OK.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import app.social.adapter.ContactsAdapter;

import app.widget.index.decoration.ContactsDecoration;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.dynamic.bean.Contacts;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import app.login.profile.GroupMember;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The activity is its own callback for the member request, so onSuccess and onError below receive
 * the result.
 */
public class ContactsActivity extends BaseActivity implements TIMValueCallBack<List<TIMGroupMemberInfo>> {

    @BindView(R.id.recycle_contacts)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    private ContactsAdapter  adapter;
    private ContactsDecoration sectionDecoration;
    private LinearLayoutManager layoutManager;
    private String identify;
    private String groupName;
    private List<Contacts> contacts;
    // 非空时为选择转发会话模式
    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        setTitleText("通讯录");
        // identify is passed to getGroupMembers and is reused for the pinned group row in
        // showContacts.
        identify  = getIntent().getStringExtra("identify");
        groupName = getIntent().getStringExtra("groupName");
        tag = getIntent().getStringExtra("tag");
        // 拉取群成员
        TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);
    }

    private void setupRecyclerView() {
        adapter = new ContactsAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The click handling relies on position 0 being the group row that showContacts inserts;
        // every other position is a member.
        adapter.setOnItemClickListener((view, item, position) -> {
            if (TextUtils.isEmpty(tag)) {
                if (position == 0) {
                    // 进入群聊
                    ChatActivity.start(this, item.getIdentify(), TIMConversationType.Group);
                } else {
                    // 跳转用户信息
                    openUserInfo(item);
                }
            } else {
                // 选中转发的会话
                TIMConversation conversation;
                if (position == 0) {
                    // The first row yields a group conversation and any other row a one-to-one
                    // (C2C) conversation for that item's identify.
                    conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, item.getIdentify());
                } else {
                    conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, item.getIdentify());
                }
                // The conversation is posted under the "tag_select_conversation" tag before the
                // result is set and the screen closes.
                EventBus.getDefault().post(conversation, "tag_select_conversation");
                setResult(RESULT_OK);
                finish();
            }
        });
        // The decoration is kept in sectionDecoration so showContacts can hand it the final list,
        // group row included.
        mRecyclerView.addItemDecoration(sectionDecoration = new ContactsDecoration(this, contacts));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void openUserInfo(Contacts target) {
        UserInfoActivity.start(this, target.getIdentify());
    }

    private void setupIndexBar() {
        // Needs the layoutManager created in setupRecyclerView, so this must run after that
        // method.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);
    }

    @Override
    public void onError(int code, String msg) {
        // A failed fetch hides the loading indicator and shows the SDK's message; the list is
        // never built.
        showLoading(false);
        showToast(msg);
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> result) {
        // A null result returns here, before any of the setup calls, so the list views stay unset.
        contacts = new ArrayList<>();
        if (result == null) return;
        for (TIMGroupMemberInfo item:result) {
            GroupMember target = new GroupMember(item);
            // Members with role 400 are marked as top entries under the "↑" index tag and inserted
            // at the front, each before those already placed. Example: members A(400), B, C(400)
            // give [C, A, B].
            if (target.getRole() == 400) {
                Contacts contact = new Contacts(target.getNameCard(), target.getUserId(), target.getName());
                contact.setRole(400);
                contact.setTop(true).setBaseIndexTag("↑");
                contacts.add(0,contact);
            } else {
                Contacts contact = new Contacts(target.getNameCard(), target.getUserId(), target.getName());
                contacts.add(contact);
            }
        }
        setupRecyclerView();
        setupIndexBar();
        showContacts();
    }

    private void showContacts() {
        // The group row goes in at index 0 after the members, so it sits above any top members:
        // [C, A, B] becomes [group, C, A, B]. identify, "group" and groupName fill the slots where
        // members get their name card, user id and name.
        contacts .add(0, (Contacts) new Contacts(identify, "group", groupName)
                .setTop(true).setBaseIndexTag("↑"));
        // Index bar, adapter and decoration all receive the same list object, so they agree on
        // positions.
        indexBar.setmSourceDatas(contacts).invalidate();
        adapter.setListAll(contacts);
        sectionDecoration.setData(contacts);
    }
}
