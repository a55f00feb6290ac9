package com.zalvator.edu.ui.exam.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.exam.adapter.PracticeTestAdapter;
import com.zalvator.edu.ui.exam.presenter.PracticeTestPresenter;
import com.zalvator.edu.ui.exam.view.PracticeTestView;
import com.zalvator.edu.widget.popup.RecyclerPopup;

/**
 * Pages through the practice tests with prev and next buttons. A toolbar "答题卡" popup jumps
 * straight to a question.
 */
public class PracticeTestActivity extends BaseActivity implements PracticeTestView {

    @BindView
    android.support.v4.view.ViewPager mViewPager;
    @BindView
    TextView tvPrev;
    @BindView
    TextView tvNext;
    private AnswerSheetAdapter answerSheetAdapter;
    private RecyclerPopup answerSheetPopup;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createTestPresenter();
    }

    protected PracticeTestPresenter createTestPresenter() {
        return new PracticeTestPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_test;
    }

    @Override
    protected void initViews()
    {
        setupViewPager();
        setupAnswerSheet();
    }

    private void setupViewPager()
    {
        // The list must hold at least one test, because the title is read from index 0 below. With
        // one test both buttons are off. Otherwise only prev is off, since page 0 shows first.
        if (((PracticeTestPresenter) presenter).getTests().size() == 1)
        {
            tvNext.setEnabled(false);
            tvPrev.setEnabled(false);
        }
        else
        {
            tvPrev.setEnabled(false);
        }

        setToolbarTitle(((PracticeTestPresenter) presenter).getTests().get(0).getTitle());

        mViewPager.a(new ViewPager.f()
        {
            @Override
            public void a(int position)
            {
                // Both buttons are enabled first, then turned off at the ends. On a one-page list,
                // position 0 leaves both off.
                tvNext.setEnabled(true);
                tvPrev.setEnabled(true);

                if (position == 0)
                {
                    tvPrev.setEnabled(false);
                }

                if (position == ((PracticeTestPresenter) presenter).getTests().size() - 1)
                {
                    tvNext.setEnabled(false);
                }

                // The toolbar title always shows the current page's test.
                setToolbarTitle(((PracticeTestPresenter) presenter).getTests().get(position).getTitle());
                invalidateOptionsMenu();
            }

            @Override
            public void b(int position)
            {

            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels)
            {
            }
        });

        PracticeTestAdapter adapter = new PracticeTestAdapter(getSupportFragmentManager(), ((PracticeTestPresenter) presenter).getTests());
        mViewPager.setAdapter(adapter);
    }

    // 上一题或下一题点击事件
    @OnClick({R.id.tv_prev, R.id.tv_next})
    public void onViewClicked(View view)
    {
        // Moves one page either way. The buttons are disabled on the first and last page.
        switch (view.getId())
        {
            case R.id.tv_prev:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.tv_next:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
        }
    }

    // 点击右上角"答题卡"，展示答题卡Popup
    private void setupAnswerSheet()
    {
        // The popup and its adapter are built on the first tap and reused after that. Each later
        // tap toggles the popup.
        setRightText("答题卡", v -> {
            if (answerSheetPopup == null)
            {
                answerSheetPopup = new RecyclerPopup(activity);
                answerSheetAdapter = new AnswerSheetAdapter(activity, ((PracticeTestPresenter) presenter).getTests());
                // Five cells per row, built from the same test list as the pager. So a cell's pos
                // is the page index to jump to.
                answerSheetPopup.setupRecycler(answerSheetAdapter, new GridLayoutManager(activity, 5), (itemView, itemData, pos) -> {
                    mViewPager.setCurrentItem(pos);
                    answerSheetPopup.dismiss();
                    answerSheetAdapter.c();
                });
            }

            if (answerSheetPopup.isShowing())
            {
                answerSheetPopup.dismiss();
            }
            else
            {
                answerSheetPopup.showAtAnchor(getToolbar());
            }
        });
    }

}
