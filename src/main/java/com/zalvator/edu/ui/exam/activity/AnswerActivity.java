/*
 * Shows an exam's answer sheet grouped by question type and reports the user's choice back to the
 * launching activity through result codes: 17 with a flat question index when an item is tapped,
 * 18 when the paper is handed in, and 19 when leaving after the exam. The two static launchers
 * pick the mode. The after-test launcher also passes score, start time, duration and placing,
 * which initView reads only in that mode to add a score header and a share button. The share popup
 * is built on first use and calls back into onDynamicShare, which hands a saved result image to
 * the release screen.
 */
package com.zalvator.edu.ui.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import app.exam.adapter.AnswerSheetTypeAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.dynamic.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.exam.bean.TestQuestionDto;
import com.zalvator.edu.ui.exam.bean.TestTypeDto;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.widget.dialog.ConfirmDialog;
import com.zalvator.edu.widget.popup.ShareResultPopupWindow;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseActivity implements ShareResultPopupWindow.DynamicShareListener {
    @BindView(R.id.recycle_answer)
    XRecyclerView recycleAnswer;
    private List<TestTypeDto> questions;
    /**
     * These five fields are filled only in after-test mode, from the launch extras; otherwise they
     * keep their defaults.
     */
    private boolean testOver;
    private String score;
    private long startTime;
    private long testDuration;
    private ShareResultPopupWindow shareDialog;
    private String placing;

    //答题卡：考试进行中查看
    public static void startAnswerSheet(Activity context, String tittle, List<TestTypeDto> data) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("title", tittle);
        intent.putExtra("data", new ArrayList(data));
        // Both launchers use request code 1, so the caller can tell answer-sheet outcomes apart
        // only by result code.
        context.startActivityForResult(intent, 1);
    }

    //答题卡：考试结束后查看成绩与答案解析
    public static void startAnswerSheetAfterTest(Activity context, String tittle, String score, long startTime, long testTime, String placing, List<TestTypeDto> data) {
        Intent intent = new Intent(context, AnswerActivity.class);
        // The testOver flag switches initView into review mode; startAnswerSheet omits it, so it
        // defaults to false there.
        intent.putExtra("testOver", true);
        intent.putExtra("title", tittle);
        intent.putExtra("score", score);
        intent.putExtra("startTime", startTime);
        intent.putExtra("testTime", testTime);
        intent.putExtra("placing", placing);
        intent.putExtra("data", new ArrayList(data));
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        String tittle = getIntent().getStringExtra("title");
        setTitleText(tittle);
        testOver = getIntent().getBooleanExtra("testOver", false);
        questions = getIntent().getParcelableArrayListExtra("data");
        // The hand-in action is installed in both modes; addScoreHeader hides it again after the
        // exam.
        setRightText("交卷", v -> showSubmitConfirm());

        //去掉没有题目的题型
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getQuestionList().size() <= 0) {
                questions.remove(questions.get(i));
                // Steps back after a removal so the element that shifted into slot i is checked
                // too; without it, the second of two consecutive empty types would be kept.
                i--;
            }
        }
        recycleAnswer.setLoadingMoreEnabled(false);
        recycleAnswer.setPullRefreshEnabled(false);
        AnswerSheetTypeAdapter mAnswerSheetAdapter = new AnswerSheetTypeAdapter(questions, context, (groupPosition, childPosition, item) -> {
            // Converts the (type, question) position into a flat question index: with types of 5
            // and 3 questions, tapping the third question of the second type gives 5 + 2 = 7. The
            // empty types removed above held no questions, so removing them does not change the
            // sum.
            int number = 0;
            for (int i = 0; i < groupPosition; i++) {
                number += questions.get(i).getQuestionList().size();
            }
            number += childPosition;
            Intent intent = new Intent();
            intent.putExtra("number", number);
            setResult(17, intent);
            finish();
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recycleAnswer.setLayoutManager(mLayoutManager);
        recycleAnswer.setAdapter(mAnswerSheetAdapter);
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        Animation animBottomOut = AnimationUtils.loadAnimation(this, R.anim.menu_window_enter);
        // Forces the enter animation to 500 ms, whatever duration the resource declares.
        animBottomOut.setDuration(500);
        recycleAnswer.startAnimation(animBottomOut);

        if (testOver) {
            startTime = getIntent().getLongExtra("startTime", 0L);
            testDuration = getIntent().getLongExtra("testTime", 0L);
            placing = getIntent().getStringExtra("placing");
            score = getIntent().getStringExtra("score");
            mAnswerSheetAdapter.setOver(true);
            addScoreHeader();
            initShareButton();
        }
    }

    private void initShareButton() {
        setRightImage(R.mipmap.ic_share, v -> {
            // The popup is built once from the review values and reused on later taps.
            if (shareDialog == null) {
                shareDialog = new ShareResultPopupWindow(context, startTime, testDuration, score, placing);
                shareDialog.setShareListener(this);
            }
            shareDialog.showAtBottom(getRootView());
        });
    }

    private void showSubmitConfirm() {
        // Both branches return result 18; only the dialog text differs, adding a warning when some
        // question has no answer.
        boolean isAllAnswered = isAllAnswered();
        if (isAllAnswered) {
            ConfirmDialog.show("您确认交卷吗?", "交卷", "继续做题", () -> {
                setResult(18);
                finish();
            });
        } else {
            ConfirmDialog.show("是否提交试卷?", "提示:还有题目未做", "交卷", "继续做题", () -> {
                setResult(18);
                finish();
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so that closing uses the empty animation in both directions
        // instead of the default transition.
        overridePendingTransition(R.anim.empty_anim, R.anim.empty_anim);
    }

    public void addScoreHeader() {
        getRightTextView().setVisibility(View.GONE);
        // Inflated against the list's parent to get layout params, but not attached, because
        // addHeaderView inserts it.
        View bottomView = LayoutInflater.from(AnswerActivity.this).inflate(R.layout.item_answer_sheet_top_view, (ViewGroup) recycleAnswer.getParent(), false);
        recycleAnswer.addHeaderView(bottomView);
        // Scrolls to the top so the new header is visible.
        recycleAnswer.scrollToPosition(0);
        String scoreText = "得分:\t" + score;
        ((TextView) bottomView.findViewById(R.id.tv_score)).setText(scoreText);
        String startTimeText = "考试时间:" + TimeUtils.formatTimeMillis(startTime, "yyyy-MM-dd HH:mm:ss");
        ((TextView) bottomView.findViewById(R.id.tv_start_time)).setText(startTimeText);
        String timeText = "考试耗时:" + TimeUtils.formatDurationCompact(testDuration);
        ((TextView) bottomView.findViewById(R.id.tv_time)).setText(timeText);
    }

    @Override
    public void onDynamicShare() {
        Intent intent = new Intent(AnswerActivity.this, DynamicReleaseActivity.class);
        intent.putExtra("tag", "tag_share");
        // shareDialog is non-null here because this listener is only registered on it, in
        // initShareButton.
        intent.putExtra("share_url", shareDialog.saveShareImage());
        startActivity(intent);
    }

    /**
     * Returns false at the first question whose answer is null or empty. With no questions at all,
     * it stays true.
     */
    public boolean isAllAnswered() {
        boolean answered = true;
        outer:
        for (TestTypeDto typeDto : questions) {
            for (TestQuestionDto question : typeDto.getQuestionList()) {
                if (TextUtils.isEmpty(question.getMyAnswer())) {
                    answered = false;
                    break outer;
                }
            }
        }
        return answered;
    }

    @Override
    public void closeActivity() {
        // After the exam, the analysis cannot be reopened, so leaving asks for confirmation first
        // and reports result 19. During the exam, the base close behavior applies.
        if (testOver) {
            ConfirmDialog.show("退出后答案解析无法再次查看", "退出", "暂不退出", () -> {
                setResult(19);
                finish();
            });
        } else {
            super.closeActivity();
        }
    }
}
