/*
 * On a successful HTTP load, stores the papers on TestPaperActivity and then builds its year tabs;
 * a failure changes nothing.
 */
package com.zalvator.edu.ui.exam.activity;

import com.zalvator.edu.ui.exam.bean.TestPaper;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class TestPaperLoadCallback implements HttpCallback<List<TestPaper>> {
    final TestPaperActivity activity;

    TestPaperLoadCallback(TestPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TestPaper> paperList) {
        // Assigned first, so papers already holds this list when setupYearTabs runs.
        activity.papers = paperList;
        activity.setupYearTabs();
    }

    @Override
    public void onFailure(String errorMessage) {

    }
}
