package app.exam.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.F;
import android.support.v4.app.l;
import android.support.v4.app.s;

import com.zalvator.edu.ui.exam.bean.TestQuestionDto;
import com.zalvator.edu.ui.exam.fragment.PracticeTestFragment;

import java.util.List;

public class PracticeTestPagerAdapter extends F {
    private boolean over;
    private List<TestQuestionDto> testList;

    public PracticeTestPagerAdapter(s fm, List<TestQuestionDto> testList) {
        super(fm);
        this.testList = testList;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    /**
     * Each page gets a new fragment built from its question and the current over flag.
     */
    @Override
    public l a(int position) {
        PracticeTestFragment fragment = PracticeTestFragment.newInstance(testList.get(position), over);
        return fragment;
    }

    @Override
    public int getCount() {
        return testList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so the fragments pick up a
        // changed over value.
        return POSITION_NONE;
    }
}
