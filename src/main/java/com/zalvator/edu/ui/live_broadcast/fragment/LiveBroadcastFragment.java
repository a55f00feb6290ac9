/*
 * Hosts four live list pages in a swipeable pager under a tab strip. Each page is a new
 * LiveBroadcastListFragment whose "tag" argument is its pager position, and that number picks the
 * list's presenter mode. Tab labels come from the pager adapter's page titles.
 */
package com.zalvator.edu.ui.live_broadcast.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import app.live.presenter.LiveBroadcastPresenter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.live_broadcast.activity.LiveBroadcastSearchActivity;

/**
 * Host screen that pairs the type tabs with the pager of live lists (list "tag" 0 to 3). The
 * search view opens the live search; the toolbar and more views are bound but not wired.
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
        String[] titles = {"直播中", "即将开播", "往期直播", "我的收藏"};
        // Uses the child fragment manager so the list pages belong to this fragment.
        // FragmentPagerAdapter calls getItem only for a position it does not already hold, so the
        // arguments set there are the only way a page learns its position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                LiveBroadcastListFragment fragment = new LiveBroadcastListFragment();
                Bundle args = new Bundle();
                args.putInt("tag", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count follows titles, and the list fragment only maps tags 0 to 3 to a
                // mode.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ivSearch.setOnClickListener(v -> startActivity(new Intent(getContext(), LiveBroadcastSearchActivity.class)));
        // Runs after setAdapter so the tabs are built from getPageTitle.
        tbType.setupWithViewPager(mViewPager);
    }

    @Override
    protected LiveBroadcastPresenter createPresenter() {
        return null;
    }

}
