/*
 * Lists the exams the user has published and routes actions on each one. initViews builds the
 * adapter, registers this activity as its action listener and asks the ExamPresenter to load
 * exams. When loading ends, onDataLoaded copies the presenter's list into the adapter, and
 * onTimeout repeats the load. Taps start a review, open a score page or open a detail screen, and
 * onDestroy stops the adapter's timers before the base teardown.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.adapter.PublishedInspectionAdapter;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.group.ExamPresenter;
import com.zalvator.edu.ui.mine.view.ExamView;

public class PublishedInspectionActivity extends BaseActivity implements PublishedInspectionAdapter.OnInspectionActionListener,
        ExamView {

    @BindView(R.id.recycle_published)
    RecyclerView recycle;

    private PublishedInspectionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_published_inspection;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Goes through createExamPresenter so a subclass can supply its own ExamPresenter; every
        // presenter call below casts to that type, so the override must still return one.
        return createExamPresenter();
    }

    protected ExamPresenter createExamPresenter() {
        return new ExamPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("已发布试卷");
        // The adapter must exist before the listener is set and before the load finishes and calls
        // onDataLoaded.
        adapter = new PublishedInspectionAdapter(activity);
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnInspectionActionListener(this);
        // load data
        ((ExamPresenter) presenter).loadCourseExams();
    }

    @Override
    public void onWaitClick(Exam exam) {
        ((ExamPresenter) presenter).startExamReview(exam.getExamId());
    }

    @Override
    public void onOverClick(Exam exam) {
        // With more than one class, the user first picks a class on another screen. Otherwise the
        // first class's id goes into the score-page query together with the exam id, course type,
        // train id and person flag, and the exam name is passed along with it.
        if (exam.getClassList().size() > 1) {
            // 跳转到搜索成绩页面 选择班级
            SearchScoresClassActivity.launch(this, exam);
        } else {
            // 跳转到学生成绩列表
            ScoresActivity.launchWeb(activity, String.format("http://www.edu-portal.example/mobile-interface/teaching/gradeIndex?classId=%s&issueId=%s&trainType=%s&trainId=%s&isPerson=%s",
                    ((StuClass) exam.getClassList().get(0)).getClassId(),
                    exam.getExamId(),
                    exam.getCourseType(),
                    exam.getTrainId(),
                    exam.getIsPerson()),
                    exam.getExamName());
        }
    }

    @Override
    public void onDetailClick(Exam exam) {
        // The detail screen identifies the exam through the "examId" extra.
        Intent intent = new Intent(activity, InspectionDetailActivity.class);
        intent.putExtra("examId", exam.getExamId());
        startActivity(intent);
    }

    /**
     * Fetches the whole list again rather than patching one row, so the rows show the presenter's
     * freshly loaded state.
     */
    @Override
    public void onTimeout() {
        // reload exams
        ((ExamPresenter) presenter).loadCourseExams();
    }

    @Override
    public void onDataLoaded() {
        // The presenter owns the loaded exams; this only pushes its current list into the adapter.
        adapter.setData(((ExamPresenter) presenter).getCourseExams());
    }

    @Override
    protected void onDestroy() {
        // Stops the countdowns of running exams before the base teardown.
        adapter.clearTimers();
        super.onDestroy();
    }
}
