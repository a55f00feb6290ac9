/*
 * Lists exams for selection and returns the chosen exam's name and id to the caller. Each row also
 * has a detail action: exams of type "3" open a web page through ScoresActivity, and all other
 * types open ExamPaperDetailActivity. The list is requested from the presenter in initViews, and
 * the presenter later calls onDataLoaded, which hands its stored exams to the adapter.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.mine.adapter.ExamPaperAdapter;
import com.zalvator.edu.ui.mine.group.ExamPresenter;
import com.zalvator.edu.ui.mine.view.ExamView;

public class SearchExamActivity extends BaseActivity implements ExamView {

    @BindView(R.id.recycle_search_exam)
    RecyclerView recycle;

    private ExamPaperAdapter adapter;

    protected ExamPresenter createPresenter() {
        return new ExamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_exam;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_select_paper));
        adapter = new ExamPaperAdapter(activity);
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // The chosen exam is returned as examName and examId with RESULT_OK, and the screen
        // closes.
        adapter.setOnItemClickListener((view, data, position) -> {
            Intent intent = new Intent();
            intent.putExtra("examName", data.getExamName());
            intent.putExtra("examId", data.getExamId());
            setResult(RESULT_OK, intent);
            finish();
        });
        adapter.setOnPaperDetailClickListener((view, data) -> {
            // Type "3" builds a fixed detail URL with the exam id as its id parameter and shows it
            // in the web screen under the exam name.
            if (data.getType().equals("3")) {
                String url = String.format("http://www.school-service.example/mobile-interface/assessUser/getCasesDetail?id=%s", data.getExamId());
                ScoresActivity.launchWeb(activity, url, data.getExamName());
            } else {
                ExamPaperDetailActivity.start(activity, data.getExamId(), data.getType());
            }
        });

        ((ExamPresenter) presenter).loadClassExams();
    }

    @Override
    public void onDataLoaded() {
        // Reads the exams stored by the presenter's earlier loadClassExams call.
        adapter.setListAll(((ExamPresenter) presenter).getClassExams());
    }
}
