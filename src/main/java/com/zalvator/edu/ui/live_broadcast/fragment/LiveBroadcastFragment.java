package com.zalvator.edu.ui.live_broadcast.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import app.live.presenter.LiveBroadcastPresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.base.BasePresenter;

/**
 * Host screen that pairs the type tabs with the pager. The toolbar, more and search views are
 * bound here, but only the tabs and pager are wired.
 */
public class LiveBroadcastFragment extends BaseFragment<LiveBroadcastPresenter> {
    @BindView(R.id.tb_type)
    TabLayout tbType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_broadcast;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        toolbar.setVisibility(View.VISIBLE);
        // Tabs are rebuilt from the pager's adapter, so tab titles follow whatever adapter the
        // pager holds.
        tbType.setupWithViewPager(mViewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
