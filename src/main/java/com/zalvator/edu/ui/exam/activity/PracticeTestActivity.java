/*
 * initViews sets up the answer sheet button and asks the presenter to load the paper. The view
 * callbacks answer with showTest, which builds the pages and starts the countdown, or with
 * onLoadFailed, which closes the screen. onSubmitClicked stamps endTime and submits, and
 * showPlacing, the success callback, ends the test. The over flag it sets decides what the answer
 * sheet shows, whether back asks first and whether onPause saves progress.
 */
package com.zalvator.edu.ui.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import app.cache.PracticeTestCache;
import app.exam.adapter.PracticeTestPagerAdapter;
import app.exam.presenter.PracticeTestPresenter;
import app.exam.view.PracticeTestView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.widget.dialog.base.CommonDialog;

/**
 * Pages through the questions of the paper given under "id" with prev and next buttons, against a
 * countdown. The toolbar "答题卡" opens the answer sheet, which jumps straight to a question or
 * hands the paper in.
 */
public class PracticeTestActivity extends BaseActivity implements PracticeTestView {

    android.support.v4.view.ViewPager mViewPager;
    TextView tvPrev;
    TextView tvNext;
    TextView tvTime;
    BaseDialog dialog;
    TestCountDownTimer countDownTimer;
    long startTime;
    long endTime;
    long examDuration;
    private PracticeTestPagerAdapter pagerAdapter;
    private boolean over;
    /**
     * The same presenter as the base class holds, typed, for the timer and dialog helpers
     */
    PracticeTestPresenter presenter;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createTestPresenter();
    }

    protected PracticeTestPresenter createTestPresenter() {
        // The assignment keeps the typed field filled; an override that skips it leaves the
        // presenter field that every cast in this class reads null.
        return presenter = new PracticeTestPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_test;
    }

    @Override
    protected void initViews()
    {
        // Set up before the paper loads; until then the sheet button's handler returns early,
        // because getTest() is still null.
        setupAnswerSheet();
        ((PracticeTestPresenter) presenter).loadTest(getIntent().getStringExtra("id"));
    }

    @Override
    public void showTest()
    {
        setToolbarTitle(((PracticeTestPresenter) presenter).getTest().getName());
        setupViewPager();
        // examTime is in minutes
        examDuration = ((PracticeTestPresenter) presenter).getTest().getExamTime() * 60 * 1000L;
        // Start of the attempt; the elapsed time sent on submit and shown on the sheet is measured
        // from here.
        startTime = System.currentTimeMillis();
        countDownTimer = new TestCountDownTimer(this, examDuration, 1000);
        countDownTimer.start();
    }

    private void setupViewPager()
    {
        // With one question both buttons are off. Otherwise only prev is off, since page 0 shows
        // first.
        if (((PracticeTestPresenter) presenter).getQuestions().size() == 1)
        {
            tvNext.setEnabled(false);
            tvPrev.setEnabled(false);
        }
        else
        {
            tvPrev.setEnabled(false);
        }

        mViewPager.addOnPageChangeListener(new PageChangeListener(this));

        pagerAdapter = new PracticeTestPagerAdapter(getSupportFragmentManager(), ((PracticeTestPresenter) presenter).getQuestions());
        mViewPager.setAdapter(pagerAdapter);
    }

    void showQuestion(int position)
    {
        // Both buttons are re-enabled, then the ends are switched off; with 5 questions, position
        // 0 disables prev and position 4 disables next.
        tvNext.setEnabled(true);
        tvPrev.setEnabled(true);

        if (position == 0)
        {
            tvPrev.setEnabled(false);
        }

        if (position == ((PracticeTestPresenter) presenter).getQuestions().size() - 1)
        {
            tvNext.setEnabled(false);
        }
    }

    // 在第一题继续向前滑
    void showPrevQuestion()
    {
        showToast("已经是第一题了");
    }

    // 在最后一题继续向后滑
    void showNextQuestion()
    {
        showToast("已经是最后一题了");
    }

    // 上一题或下一题点击事件
    @OnClick({R.id.tv_prev, R.id.tv_next})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_prev:
                // ViewPager clamps an out-of-range index, so stepping past either end stays on the
                // current page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.tv_next:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
        }
    }

    // 点击右上角"答题卡"，打开答题卡（交卷后为成绩与答案解析）
    private void setupAnswerSheet()
    {
        setRightText("答题卡", v -> {
            PracticeTestPresenter testPresenter = (PracticeTestPresenter) presenter;
            if (testPresenter.getTest() == null)
            {
                return;
            }
            // After submission the sheet also gets the score, the start time, the elapsed ms and
            // the placing; before that it gets only the name and the type list.
            if (over)
            {
                AnswerActivity.startAnswerSheetAfterTest(this, testPresenter.getTest().getName(), testPresenter.calculateScore(),
                        startTime, endTime - startTime, testPresenter.getTest().getPlacing(), testPresenter.getTypeList());
            }
            else
            {
                AnswerActivity.startAnswerSheet(this, testPresenter.getTest().getName(), testPresenter.getTypeList());
            }
        });
    }

    // 答题卡返回：17 跳到第 number 题，18 交卷，19 退出
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; any other code, such as a plain back from
        // the sheet, does nothing.
        switch (resultCode)
        {
            case 17:
                mViewPager.setCurrentItem(data.getIntExtra("number", 0));
                break;
            case 18:
                onSubmitClicked();
                break;
            case 19:
                finish();
                break;
        }
    }

    void onSubmitClicked()
    {
        if (over)
        {
            return;
        }
        // Stamped at the request, not at the reply, so the elapsed time excludes the network wait;
        // a start of 1000 and an end of 61000 give 60000 ms.
        endTime = System.currentTimeMillis();
        ((PracticeTestPresenter) presenter).submitTest(startTime, endTime - startTime);
    }

    @Override
    public void showPlacing(String placing)
    {
        // The countdown stops and over is set, which switches the sheet button to the results
        // view, lets back close at once and stops onPause from saving.
        countDownTimer.cancel();
        over = true;
        ((PracticeTestPresenter) presenter).getTest().setPlacing(placing);
        // Pages are rebuilt to show right and wrong answers
        pagerAdapter.setOver(true);
        pagerAdapter.notifyDataSetChanged();
        AnswerActivity.startAnswerSheetAfterTest(this, ((PracticeTestPresenter) presenter).getTest().getName(),
                ((PracticeTestPresenter) presenter).calculateScore(), startTime, endTime - startTime, placing,
                ((PracticeTestPresenter) presenter).getTypeList());
    }

    @Override
    public void onSubmitFailed()
    {
    }

    @Override
    public void onLoadFailed()
    {
        finish();
    }

    // 考试中返回时询问：继续答题、交卷或退出
    @Override
    public void closeActivity()
    {
        // A null timer means the paper never loaded; in that case, or after submission, back
        // closes at once, and otherwise the exit dialog asks first.
        if (countDownTimer == null || over)
        {
            super.closeActivity();
            return;
        }
        dialog = new CommonDialog().setLayoutId(R.layout.dialog_exit_test).setAdapter(new ExitDialogConverter(this))
                .setMargin(40).show(getSupportFragmentManager());
    }

    // 未交卷时保存作答进度，再次打开这份试卷时恢复
    @Override
    protected void onPause()
    {
        super.onPause();
        if (!over && ((PracticeTestPresenter) presenter).getTest() != null)
        {
            PracticeTestCache.getInstance().save(((PracticeTestPresenter) presenter).getTest());
        }
    }

    @Override
    protected void onDestroy()
    {
        // The timer stays null if the paper never loaded; cancelling it stops the ticks once the
        // activity is gone.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
