/*
 * Switches the exam list in TestPaperActivity to the papers of the selected tab, using the tab's
 * text as the key into papersByYear.
 */
package com.zalvator.edu.ui.exam.activity;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.zalvator.edu.ui.exam.bean.TestPaper;

import java.util.List;

class TestPaperTabListener implements TabLayout.OnTabSelectedListener {
    final TestPaperActivity activity;

    TestPaperTabListener(TestPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String sTab;
        // Null or empty tab text is looked up under the empty key, so a null getText is never
        // dereferenced.
        if (TextUtils.isEmpty(tab.getText())) {
            sTab = "";
        } else {
            sTab = tab.getText().toString();
        }
        // A key with no entry yields null, which setData receives as is.
        List<TestPaper> testPapers = activity.papersByYear.get(sTab);
        activity.examAdapter.setData(testPapers);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
