package com.zalvator.edu.ui.exam.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ExamApi;
import app.exam.adapter.ExamCategoryAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.exam.activity.TestPaperActivity;
import com.zalvator.edu.ui.exam.bean.ExamCategory;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.widget.popup.ExamMorePopup;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Exam entry screen: the exam categories, popular ones first, each opening its past papers. It has
 * no presenter; pull to refresh reloads, and the more button opens the more menu.
 */
public class ExamFragment extends BaseFragment {
    XRecyclerView recycleTest;
    TextView tvSearch;
    ImageView ivMore;
    ExamCategoryAdapter examAdapter;
    private ExamMorePopup morePopup;

    @Override
    protected BaseContract.Presenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recycleTest.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleTest.setLoadingMoreEnabled(false);
        examAdapter = new ExamCategoryAdapter(getContext(), category -> TestPaperActivity.start(getContext(), category.getCategoryId()));
        recycleTest.setAdapter(examAdapter);
        recycleTest.setLoadingListener(new ExamRefreshListener(this));
        ivMore.setOnClickListener(v -> {
            if (morePopup == null) {
                morePopup = new ExamMorePopup(getContext());
                morePopup.setMenuListener(new MoreMenuListener(this));
            }
            morePopup.showAt(ivMore);
        });
    }

    @Override
    protected void loadData() {
        ExamApi.getInstance().getCategories(new ResponseObserver<>(new ExamCategoryCallback(this)));
    }

    /**
     * Popular categories ("1") first, the others after them, each group in the server's order, so
     * each heading falls on the first item of its group.
     */
    List<ExamCategory> sortCategories(List<ExamCategory> categories) {
        List<ExamCategory> sorted = new ArrayList<>();
        for (ExamCategory category : categories) {
            if ("1".equals(category.getIsPopular())) sorted.add(category);
        }
        for (ExamCategory category : categories) {
            if (!"1".equals(category.getIsPopular())) sorted.add(category);
        }
        return sorted;
    }
}
