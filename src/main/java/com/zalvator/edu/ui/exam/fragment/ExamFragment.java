package com.zalvator.edu.ui.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.exam.activity.PracticeTestActivity;

/**
 * Exam entry screen. It has no presenter, and a tap on tv opens the practice tests.
 */
public class ExamFragment extends BaseFragment {
    @BindView
    TextView tv;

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



    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv)
    public void onViewClicked() {
        // No extras are passed. PracticeTestActivity gets its tests from its own presenter.
        Intent intent = new Intent(getContext(),PracticeTestActivity.class);
        startActivity(intent);
    }
}
