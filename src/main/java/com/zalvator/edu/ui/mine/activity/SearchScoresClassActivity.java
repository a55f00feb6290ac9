/*
 * Lists the classes attached to one Exam, passed in as the data extra, and opens the grade web
 * page for the class that is tapped. Every class is first stamped with the exam's creation date
 * for the adapter to show. The grade URL combines the tapped class's id with fields of the exam
 * and opens in ScoresActivity under the exam's name.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.mine.adapter.StudentClassAdapter;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.group.StuClassPresenter;

public class SearchScoresClassActivity extends BaseActivity {

    @BindView(R.id.recycle_search_class)
    RecyclerView recycle;

    public static void launch(Context context, Exam data) {
        Intent intent = new Intent(context, SearchScoresClassActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_class;
    }

    protected StuClassPresenter createPresenter() {
        // No presenter is used, because all the data comes from the Exam extra.
        return null;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_select_class));

        Exam exam = getIntent().getParcelableExtra("data");
        // Without the extra, the screen stays empty with no adapter set.
        if (exam == null) return;
        for (StuClass classData : exam.getClassList()) {
            classData.setDate(exam.getCreatedDate());
        }
        StudentClassAdapter adapter = new StudentClassAdapter(activity);
        adapter.setListAll(exam.getClassList());
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener((view, data, position) -> {
            String examName = exam.getExamName();
            String examId = exam.getExamId();
            // String.format writes the text "null" for any of these values that are null, so
            // missing exam fields still give a URL.
            String url = String.format("http://www.school-service.example/mobile-interface/teaching/gradeIndex?classId=%s&issueId=%s&trainType=%s&trainId=%s&isPerson=%s", data.getClassId(), examId, exam.getCourseType(), exam.getTrainId(), exam.getIsPerson());
            ScoresActivity.launchWeb(activity, url, examName);
        });
    }
}
