/*
 * Pages through GridViews the caller built in advance. Each page's view is taken from the list,
 * added on creation and removed on destruction, and the list keeps owning the views.
 */
package com.zalvator.edu.ui.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {

    private List<GridView> gridViews;

    public GridPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    public int getCount() {
        return gridViews.size();
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * The container must be a ViewPager for this cast. The removed view is the same list entry
     * that instantiateItem added.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(gridViews.get(position));
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(gridViews.get(position));
        // Returns the view itself, so the identity check in isViewFromObject matches it.
        return gridViews.get(position);
    }
}
