package com.zalvator.edu.ui.exam.activity;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.zalvator.edu.ui.exam.bean.TestPaper;

import java.util.List;

class TestPaperTabListener implements TabLayout.c_2 {
    final TestPaperActivity activity;

    TestPaperTabListener(TestPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        String sTab;
        // A tab with no text is looked up under the empty-string key.
        if (TextUtils.isEmpty(tab.d())) {
            sTab = "";
        } else {
            sTab = tab.d().toString();
        }
        // This is null when no year matches, and setData receives it as it is.
        List<TestPaper> testPapers = activity.papersByYear.get(sTab);
        activity.examAdapter.setData(testPapers);
    }

    @Override
    public void b(TabLayout.f_2 tab) {

    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }
}
