/*
 * Handles the exam category request for ExamFragment: success fills its adapter and enables
 * search, failure shows the error, and both end the pull-to-refresh.
 */
package com.zalvator.edu.ui.exam.fragment;

import com.zalvator.edu.ui.common.activity.SearchActivity;
import com.zalvator.edu.ui.exam.bean.ExamCategory;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

class ExamCategoryCallback implements HttpCallback<List<ExamCategory>> {
    final ExamFragment componentFragment;
    ExamCategoryCallback(ExamFragment fragment) {
        this.componentFragment = fragment;
    }

    @Override
    public void onSuccess(List<ExamCategory> result) {
        componentFragment.examAdapter.setListAll(componentFragment.sortCategories(result));
        componentFragment.recycleTest.refreshComplete();
        // Rebound on each success and capturing this result, so tapping search passes the
        // categories from the latest successful load.
        componentFragment.tvSearch.setOnClickListener((v) -> SearchActivity.startExamSearch(componentFragment.getContext(), 2, result));
    }

    @Override
    public void onFailure(String errorMsg) {
        componentFragment.showError(errorMsg);
        componentFragment.recycleTest.refreshComplete();
    }
}
