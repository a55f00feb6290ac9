/*
 * Lists the user's groups and opens the member list of the group that is tapped. createPresenter
 * supplies a ContactListPresenter, which initViews casts back to start loading. The presenter
 * reports back through showItems, which replaces the adapter contents. When the member screen
 * returns RESULT_OK, this screen finishes as well.
 */
package com.zalvator.edu.ui.message.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.main.data.GroupInfo;
import com.zalvator.edu.ui.message.adapter.GroupContactsAdapter;
import com.zalvator.edu.ui.message.presenter.ContactListPresenter;
import com.zalvator.edu.ui.message.view.ItemListView;

import java.util.List;

public class ContactsGroupActivity extends BaseActivity implements ItemListView {
    @BindView(R.id.recycle_group)
    RecyclerView mRecyclerView;

    private GroupContactsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_contacts;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createContactListPresenter();
    }

    /**
     * Kept separate so that a subclass can supply a different ContactListPresenter.
     */
    protected ContactListPresenter createContactListPresenter() {
        return new ContactListPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_chat_group));
        // The adapter must exist before loading starts, because showItems writes straight into it.
        initList();
        ((ContactListPresenter)presenter).loadContacts();
    }
    private void initList() {
        adapter = new GroupContactsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<GroupInfo>) (view, groupInfo, i) -> {
            Intent intent = new Intent(activity, ContactsActivity.class);
            intent.putExtra("identify",groupInfo.getIdentify());
            intent.putExtra("groupName",groupInfo.getName());
            // On return the request code 1 is not checked: any result with RESULT_OK closes this
            // screen.
            startActivityForResult(intent, 1);

        });
    }

    @Override
    public void showItems(List<GroupInfo> list) {
        adapter.setListAll(list);
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (i1 == RESULT_OK) {
            finish();
        }
    }
}
