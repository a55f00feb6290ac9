/*
 * Shows the contacts blacklist screen without a presenter: it sets the toolbar title, attaches a
 * blacklist adapter with a vertical layout manager, and hands the adapter a list of six empty
 * strings.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.adapter.ContactsBlacklistAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录黑名单
 */
public class ContactsBlacklistActivity extends BaseActivity {
    @BindView(R.id.recycle_contacts_blacklist)
    RecyclerView mRecycle;

    private ContactsBlacklistAdapter blacklistAdapter;


    @Override
    protected void initViews() {
        setToolbarTitle("通讯录黑名单");
        blacklistAdapter = new ContactsBlacklistAdapter(this);
        mRecycle.setAdapter(blacklistAdapter);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));

        // The adapter's contents come only from this local list; six add calls give six items,
        // each an empty string.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        blacklistAdapter.setListAll(list);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_blacklist;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }
}
