/*
 * Shows orders as three ViewPager pages with matching tabs, opening on the page chosen by the
 * launching intent, and adds a search icon that opens OrderSearchActivity. initData reads the
 * start index, then builds the pager, then the tabs. showEmpty toggles an overlay frame.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import core.common.app.feature.mine.adapter.OrderPagerAdapter;
import app.mine.presenter.OrderPresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;

import java.util.Objects;

public class OrderActivity extends BaseActivity<OrderPresenter> {

    @BindView(R.id.tb_type)
    TabLayout tbType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.empty)
    FrameLayout empty;
    //0-全部  1-待付款  2、已付款
    private int tabIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initData() {
        setTitleText("我的订单");
        // The "type" extra sets the starting tab and page. It defaults to 0 (all) when absent.
        tabIndex = getIntent().getIntExtra("type", 0);
        // The icon's click opens the order search screen using the base class's context.
        addRightIcon(R.mipmap.ic_search, view -> {
            OrderSearchActivity.start(context);
        });
        // The pager must have its adapter before initTabs calls setCurrentItem, or the starting
        // page would not be applied.
        initPager();
        initTabs();
    }

    private void initTabs() {
        TabLayout tb = tbType;
        tb.addTab(tb.newTab().setText("全部"));
        tb.addTab(tb.newTab().setText("待付款"));
        tb.addTab(tb.newTab().setText("已付款"));
        // getTabAt returns null when tabIndex is outside 0..2 (for example, type 5), so
        // requireNonNull throws here.
        Objects.requireNonNull(tb.getTabAt(tabIndex)).select();
        mViewPager.setCurrentItem(tabIndex, false);
        // Added after the initial select, so that select does not reach this listener.
        tb.addOnTabSelectedListener(new OrderTabSelectedListener(this));
    }

    private void initPager() {
        // Registered before the adapter is set, so it is already attached when initTabs moves to
        // the starting page.
        mViewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive: on page 0, pages 1 and 2 both
        // stay created.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void showEmpty(boolean show) {
        // GONE also removes the frame from layout, unlike INVISIBLE.
        empty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
