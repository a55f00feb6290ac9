/*
 * Pages over the caller's fragment list; each position indexes that list directly, and the page
 * count is its size.
 */
package com.zalvator.edu.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
  /**
   * The caller's list is stored as given, so its contents decide what getItem and getCount return.
   */
  private ArrayList<Fragment> fragments;

  public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override public int getCount() {
    return fragments.size();
  }

  /**
   * Only delegates; FragmentPagerAdapter detaches the fragment here rather than removing it.
   */
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }

}
