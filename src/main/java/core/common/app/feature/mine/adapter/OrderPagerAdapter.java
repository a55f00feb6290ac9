/*
 * FragmentPagerAdapter calls getItem only when it has no fragment for a position, so each page's
 * OrderFragment is built once per manager and found again afterwards.
 */
package core.common.app.feature.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvator.edu.ui.mine.fragment.OrderFragment;

/**
 * 我的订单的三页：0 全部、1 待付款、2 已付款（OrderFragment 从参数 "tag" 读取）
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        // The position doubles as the order filter, so page order and the values the fragment
        // reads must stay in step.
        args.putInt("tag", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the positions OrderFragment handles, since each added page gets the next
        // position as its tag.
        return 3;
    }
}
