/*
 * Shows the details of one exam paper. initViews reads the "examId" extra and asks the
 * ExamPresenter from createPresenter to load that paper. When the presenter calls onDataLoaded,
 * the loaded paper is read back from it, and the date, subject and full-score lines are filled in.
 * One row is then inflated for each project, or for each subject when there are no projects. Score
 * views are hidden whenever UserInfo reports scores as hidden.
 */
package com.zalvator.edu.ui.mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.bean.ExamDetail;
import com.zalvator.edu.ui.mine.bean.ExamPaperDetail;
import com.zalvator.edu.ui.mine.group.ExamPresenter;
import com.zalvator.edu.ui.mine.view.ExamView;
import com.zalvator.edu.utils.TimeUtils;

import java.util.List;

public class InspectionDetailActivity extends BaseActivity implements ExamView {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_1)
    TextView tvTitle;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.s_content)
    ScrollView content;
    @BindView(R.id.ll_project)
    LinearLayout llProject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_detail;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("考核详情");
        // The presenter reports back through onDataLoaded once the paper is loaded.
        String examId = getIntent().getStringExtra("examId");
        ((ExamPresenter) presenter).loadExamPaper(examId);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createExamPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can supply a different ExamPresenter by
     * overriding this alone.
     */
    protected ExamPresenter createExamPresenter() {
        return new ExamPresenter();
    }

    @Override
    public void onDataLoaded() {
        content.setVisibility(View.VISIBLE);
        ExamPaperDetail info = ((ExamPresenter) presenter).getPaperDetail();
        // A start time of zero or less shows the duration instead; for example, an assessMin of 30
        // yields "30分钟". Otherwise the start and end times are each formatted as yyyy-MM-dd HH:mm
        // and joined by "  --  ".
        String examDate = info.getStartTime() <= 0 ? info.getAssessMin() + "分钟" : TimeUtils.formatDateWithPattern(info.getStartTime(), "yyyy-MM-dd HH:mm")
                + "  --  " + TimeUtils.formatDateWithPattern(info.getEndTime(), "yyyy-MM-dd HH:mm");
        tvDate.setText(examDate);
        tvSubjectName.setText(info.getCasesName());
        tvScore.setVisibility(UserInfo.getInstance().isScoreHidden()? View.GONE : View.VISIBLE);
        // An empty total score is shown as 100.
        tvScore.setText(String.format("满分：%s", TextUtils.isEmpty(info.getTotalScore()) ? "100" : info.getTotalScore()));
        showPaper(info);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // The content is hidden while loading and shown once loading ends; onDataLoaded also makes
        // it visible.
        content.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * 展示试卷，判断有无环节，有则展示所有环节，无则直接展示考核内容
     */
    private void showPaper(ExamPaperDetail info) {
        // Projects take priority. A null or empty project list falls back to the subject list.
        if (info.getProjects() != null && info.getProjects().size() > 0) {
            showProjects(info.getProjects());
        } else {
            showProjects(info.getSubjectList());
        }
    }

    /**
     * 展示环节内容
     */
    private void showProjects(List<ExamDetail> projects) {
        for (ExamDetail project : projects) {
            // The row is inflated without a parent, so it gets the container's default layout
            // params when addView adds it.
            View parent = LayoutInflater.from(activity).inflate(R.layout.item_exam_paper_detail, null);
            TextView nameView = parent.findViewById(R.id.tv_name);
            TextView scoreView = parent.findViewById(R.id.tv_score);
            LinearLayout subjectList = parent.findViewById(R.id.subject_detail);
            nameView.setText(project.getName());
            // The score is hidden either when scores are hidden for the user or when this project
            // has no score.
            scoreView.setVisibility(UserInfo.getInstance().isScoreHidden() || TextUtils.isEmpty(project.getScore()) ? View.GONE : View.VISIBLE);
            scoreView.setText(String.format(getString(R.string.format_score), project.getScore()));
            // Rows are appended to whatever llProject already holds; nothing here removes earlier
            // rows.
            llProject.addView(parent);
        }
    }
}
