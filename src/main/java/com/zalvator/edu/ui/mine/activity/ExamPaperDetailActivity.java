/*
 * Shows one exam paper. start puts examId and type into the intent, initViews passes them to the
 * presenter's load, and onDataLoaded fills the name, the full-mark label and the item list from
 * the presenter's exam. The adapter and layout manager are built only when data arrives.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.adapter.ExamDetailAdapter;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.ExamDetail;
import com.zalvator.edu.ui.mine.group.ExamPresenter;
import com.zalvator.edu.ui.mine.view.ExamView;

import java.util.List;

/**
 * 考卷详情
 */
public class ExamPaperDetailActivity extends BaseActivity implements ExamView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.recycle_exam_detail)
    RecyclerView recycle;
    private ExamDetailAdapter detailAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_paper_detail;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createExamPresenter();
    }

    /**
     * Launching through here keeps the extra keys in step with those initViews reads.
     */
    public static void start(Context context, String examId, String type) {
        Intent intent = new Intent(context, ExamPaperDetailActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    protected ExamPresenter createExamPresenter() {
        return new ExamPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("试卷详情");
        String examId = getIntent().getStringExtra("examId");
        String type = getIntent().getStringExtra("type");
        ((ExamPresenter) presenter).loadExam(examId, type);

    }

    @Override
    public void onDataLoaded() {
        // The exam is read from the presenter, not from the intent, so this needs loadExam to have
        // finished.
        Exam exam = ((ExamPresenter) presenter).getExam();
        tvName.setText(exam.getExamName());
        String score = exam.getScore();
        // Visibility follows the session setting only; the text below is set either way.
        tvScore.setVisibility(UserInfo.getInstance().isScoreHidden() ? View.GONE : View.VISIBLE);
        // A null or empty score shows as 100: score 80 gives 满分：80分, and an empty score gives
        // 满分：100分.
        tvScore.setText(String.format("满分：%s分", TextUtils.isEmpty(score) ? "100" : score));
        detailAdapter = new ExamDetailAdapter(activity);
        recycle.setAdapter(detailAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        List<ExamDetail> examDetailList = exam.getExamDetailList();
        // A null or empty detail list falls back to the project list, so the same adapter shows
        // whichever one the exam carries.
        if (examDetailList != null && examDetailList.size() > 0) {
            detailAdapter.setListAll(exam.getExamDetailList());
        } else {
            detailAdapter.setListAll(exam.getExamProjectsList());
        }
    }
}
