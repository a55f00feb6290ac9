/*
 * Pages through practice questions with one PracticeTestFragment per TestQuestionDto, each created
 * with the over flag current at that moment.
 */
package app.exam.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalvator.edu.ui.exam.bean.TestQuestionDto;
import com.zalvator.edu.ui.exam.fragment.PracticeTestFragment;

import java.util.List;

public class PracticeTestPagerAdapter extends FragmentStatePagerAdapter {
    private boolean over;
    private List<TestQuestionDto> testList;

    public PracticeTestPagerAdapter(FragmentManager fm, List<TestQuestionDto> testList) {
        super(fm);
        this.testList = testList;
    }

    /**
     * Affects only fragments created after the call.
     */
    public void setOver(boolean over) {
        this.over = over;
    }

    @Override
    public Fragment getItem(int position) {
        PracticeTestFragment fragment = PracticeTestFragment.newInstance(testList.get(position), over);
        return fragment;
    }

    @Override
    public int getCount() {
        return testList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // the pages pick up a new over value or a changed list.
        return POSITION_NONE;
    }
}
