/*
 * Keeps the attached view and, on attach, fills a local list of ten practice items for getTests;
 * nothing is fetched. getTests returns null before the first attach.
 */
package com.zalvator.edu.ui.exam.presenter;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.ui.exam.view.PracticeTestView;

import java.util.ArrayList;
import java.util.List;

public class PracticeTestPresenter implements BaseContract.Presenter<PracticeTestView>
{

    private PracticeTestView view;
    private List<PracticeTest> tests;

    @Override
    public void attachView(PracticeTestView view)
    {
        this.view = view;

        // 加载练习题目
        loadTests();
    }

    @Override
    public void detachView()
    {
        if (view != null)
        {
            view = null;
        }
    }

    public void loadTests() {
        tests = new ArrayList<>();
        // Titles run from "第1题" to "第10题", and the second argument runs from 0 to 9.
        for (int i = 1; i <= 10; i++) {
            tests.add(new PracticeTest("第" + i + "题", i - 1));
        }
    }

    public List<PracticeTest> getTests()
    {
        return tests;
    }
}
