/*
 * Pages through a list of PracticeTest items, one PracticeTestFragment per item built from its
 * title, with the page count taken from the list size.
 */
package com.zalvator.edu.ui.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.ui.exam.fragment.PracticeTestFragment;

import java.util.List;

public class PracticeTestAdapter extends FragmentStatePagerAdapter{

    private List<PracticeTest> tests;

    public PracticeTestAdapter(FragmentManager fm, List<PracticeTest> tests) {
        super(fm);
        // Held by reference; the pager sees changes to the list only after notifyDataSetChanged.
        this.tests = tests;
    }

    @Override
    public Fragment getItem(int position) {
        return PracticeTestFragment.newInstance(tests.get(position).getTitle());
    }

    @Override
    public int getCount() {
        return tests.size();
    }

}
