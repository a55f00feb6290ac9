/*
 * Two factories fill the arguments: one with a plain title, the other with a question and the over
 * flag. initView always shows "data" first, then, when a question is present, replaces it with the
 * numbered title and lists the options. With over set it shows the correct answer and the
 * analysis; otherwise taps go to selectOption, which rewrites the question's myAnswer.
 */
package com.zalvator.edu.ui.exam.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.exam.adapter.ExamOptionAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.exam.bean.TestOptionDto;
import com.zalvator.edu.ui.exam.bean.TestQuestionDto;

/**
 * Shows a single practice test's title, or one question with its options, which are passed in
 * through the fragment arguments.
 */
public class PracticeTestFragment extends BaseFragment
{

    private String data;

    TextView tv;
    RecyclerView recycleOption;
    TextView tvAnalysis;
    private TestQuestionDto question;
    private ExamOptionAdapter optionAdapter;

    public static PracticeTestFragment newInstance(String data)
    {
        PracticeTestFragment fragment = new PracticeTestFragment();
        Bundle b = new Bundle();
        // No question is set, so initView stops after showing this text.
        b.putString("data", data);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The question object itself is kept in the arguments, so the answer chosen here is the one
     * the test's presenter scores and submits. over shows right and wrong answers, read only.
     */
    public static PracticeTestFragment newInstance(TestQuestionDto question, boolean over)
    {
        PracticeTestFragment fragment = new PracticeTestFragment();
        Bundle b = new Bundle();
        b.putParcelable("question", question);
        b.putBoolean("over", over);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected BaseContract.Presenter createPresenter()
    {
        return null;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_practice_test;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        // Java assertions are off by default, so this check usually does not run; both factories
        // always set arguments.
        assert getArguments() != null;
        data = getArguments().getString("data");
        // Under the question factory "data" is absent, so this sets null text that the numbered
        // title then replaces.
        tv.setText(data);
        question = getArguments().getParcelable("question");
        if (question == null) return;
        boolean over = getArguments().getBoolean("over");
        tv.setText(String.format("%s. %s", question.getQuestionNo(), question.getQuestionTitle()));
        optionAdapter = new ExamOptionAdapter(getContext());
        // An answer counts as right only when it is non-null and equal to myAnswer: answer "AB"
        // with myAnswer "AB" is right, while "BA" or "" is not.
        optionAdapter.setResult(over, question.getAnswer() != null && question.getAnswer().equals(question.getMyAnswer()));
        recycleOption.setLayoutManager(new NonScrollLinearLayoutManager(this, getContext()));
        recycleOption.setAdapter(optionAdapter);
        optionAdapter.setListAll(question.getOptionList());
        if (over) {
            tvAnalysis.setVisibility(View.VISIBLE);
            tvAnalysis.setText(String.format("正确答案：%s\n解析：%s", question.getAnswer(), question.getAnalytical()));
        } else {
            optionAdapter.setOnItemClickListener((v, option, position) -> selectOption(option));
        }
    }

    // 单选、判断题只选一项，多选题（questionType 为 "1"）可选多项；所选项按顺序拼成 myAnswer
    private void selectOption(TestOptionDto option)
    {
        if ("1".equals(question.getQuestionType())) {
            option.setCheck(!option.isCheck());
        } else {
            for (TestOptionDto o : question.getOptionList()) {
                o.setCheck(o == option);
            }
        }
        // Checked options are joined in list order: with A and C checked out of A, B and C the
        // result is "AC", and with none checked it is "".
        StringBuilder answer = new StringBuilder();
        for (TestOptionDto o : question.getOptionList()) {
            if (o.isCheck()) answer.append(o.getAnswerNo());
        }
        question.setMyAnswer(answer.toString());
        // All rows redraw because a single-choice tap can uncheck another option.
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData()
    {

    }

}
