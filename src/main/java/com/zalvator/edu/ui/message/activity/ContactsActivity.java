/*
 * Shows the members of one group as a contact list with a side index bar and sticky section
 * headers. initViews reads the group id and name from the intent and asks the IM group manager for
 * members, with the activity itself as the callback. onSuccess hands the members to showMembers,
 * which turns each one into a Contacts row. It then builds the list, the index bar and the header
 * decoration, and last of all prepends a row for the group itself. The adapter, the index bar and
 * the decoration are all given the same contactsList, so they show the same rows in the same
 * order.
 */
package com.zalvator.edu.ui.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.adapter.ContactsAdapter;
import com.zalvator.edu.ui.dynamic.bean.Contacts;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.List;

import app.login.profile.GroupMember;

public class ContactsActivity extends BaseActivity implements TIMValueCallBack<List<TIMGroupMemberInfo>> {
    private ContactsAdapter adapter;
    private SuspensionDecoration suspensionAdapter;
    private LinearLayoutManager layoutManager;
    private List<Contacts> contactsList;
    /**
     * Group id from the "identify" extra. It is used both to fetch the members and as the id of
     * the group row that opens the group chat.
     */
    private String identify;
    private String groupName;

    @BindView(R.id.recycle_contacts)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter; loading goes straight through the group manager callback instead.
        return null;
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> groupMemberInfoList) {
        showMembers(groupMemberInfoList);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("通讯录");

        identify = getIntent().getStringExtra("identify");
        groupName = getIntent().getStringExtra("groupName");
        // Nothing else fills the screen, so the list stays empty until onSuccess or onError runs.
        TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);
    }

    private void setupRecyclerView() {
        adapter = new ContactsAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Index 0 holds the group row added by showContacts, so it opens a group chat. Every other
        // row opens that user's info.
        adapter.setOnItemClickListener((com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<Contacts>) (view, contacts, i) -> {
            if (i == 0) {
                ChatActivity.start(this, contacts.getIdentify(), TIMConversationType.Group);
            } else {
                openUserInfo(contacts);
            }
        });
        // The decoration gets the member rows here, and showContacts passes the same list again
        // once the group row is in it.
        suspensionAdapter = new SuspensionDecoration(this, contactsList);
        mRecyclerView.addItemDecoration(suspensionAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void openUserInfo (Contacts contacts) {
        UserInfoActivity.start(this, contacts.getIdentify());
    }

    private void setupIndexBar() {
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置右侧触摸监听
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
    }

    @Override
    public void onError(int i, String s) {
        // On failure the list is never built; loading is cleared and the error is shown.
        setLoading(false);
        showToast(s);
    }

    public void showMembers(List<TIMGroupMemberInfo> data){
        contactsList = new ArrayList<>();
        // With null data the list is reset to empty, but setup is skipped, so the adapter, index
        // bar and decoration are never created and the screen stays blank.
        if (data==null){
            return;
        }
        for (TIMGroupMemberInfo memberInfo:data){
            GroupMember wrapper = new GroupMember(memberInfo);
            // members with role 400 are pinned to the top
            if (wrapper.getRole()==400 ){
                Contacts contacts = new Contacts(wrapper.getIdentifier(),wrapper.getFaceUrl(),wrapper.getName());
                contacts.setRole(400);
                contacts.setTop(true).setBaseIndexTag("↑");
                // Each pinned member goes to index 0, so pinned members end up in reverse order.
                // For example, members A (role 400), B, C (role 400) give C, A, B.
                contactsList.add(0,contacts);
            }else {
                Contacts contacts = new Contacts(wrapper.getIdentifier(),wrapper.getFaceUrl(),wrapper.getName());
                contactsList.add(contacts);
            }
        }
        // The order matters. setupIndexBar needs the layoutManager created here, and showContacts
        // fills adapters that must already exist.
        setupRecyclerView();
        setupIndexBar();
        showContacts();
    }

    private void showContacts(){
        // The group row carries the group id and name, with the literal "group" in the face URL
        // position used for members.
        Contacts groupContacts = new Contacts(identify,"group",groupName);
        groupContacts.setTop(true).setBaseIndexTag("↑");
        // It is inserted after all members, so it lands above the pinned ones at index 0, the
        // position the click listener treats as the group chat.
        contactsList.add(0,groupContacts);
        // The index bar is invalidated so it redraws from the new rows.
        indexBar.setmSourceDatas(contactsList).invalidate();
        adapter.setListAll(contactsList);
        suspensionAdapter.setmDatas(contactsList);
    }
}
