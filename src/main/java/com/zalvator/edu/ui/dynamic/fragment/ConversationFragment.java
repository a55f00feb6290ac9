/*
 * Declares a fragment bound to an XRecyclerView that acts as the empty-state view, the status view
 * and the item click and long-click listener for its own list.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import app.chat.view.DynamicEmptyView;
import app.chat.view.DynamicStatusView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.base.BasePresenter;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

/**
 * Implements both the raw and the generic click-listener interfaces from BaseRecyclerViewAdapter.
 */
public class ConversationFragment extends BaseFragment<Object> implements DynamicEmptyView, DynamicStatusView, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener<Object> {
    /**
     * Package-visible so ConversationFragment_ViewBinding can assign and clear it.
     */
    @BindView(R.id.recycle_message)
    XRecyclerView mRecyclerView;
    /**
     * Public and static, so every instance shares one value and any class can change it.
     */
    public static boolean loaded = false;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected BasePresenter createPresenter() {
        throw new AbstractMethodError();
    }
}
