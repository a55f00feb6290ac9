/*
 * Lists exams for a course and class and routes each tapped exam by the status extra. initViews
 * reads courseId, classId and status from the intent and the school id from the user session,
 * wires the adapter and click handler, then asks the presenter to load; onDataLoaded copies the
 * presenter's exams into the adapter. Status 1 opens the inspection screen for the exam, and any
 * other status opens a web grade page.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.adapter.ExamAdapter;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.group.ExamListPresenter;
import com.zalvator.edu.ui.mine.view.ClassView;

/**
 * 考核列表
 */
public class ExamActivity extends BaseActivity implements ClassView {
    @BindView(R.id.recycle_exam)
    RecyclerView recycleExam;

    private ExamAdapter examAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createExamListPresenter();
    }

    protected ExamListPresenter createExamListPresenter() {
        return new ExamListPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("考核名称");
        String courseId = getIntent().getStringExtra("courseId");
        String classId = getIntent().getStringExtra("classId");
        String status = getIntent().getStringExtra("status");
        String schoolId = UserInfo.getInstance().getSchoolId();
        examAdapter = new ExamAdapter(activity);
        recycleExam.setAdapter(examAdapter);
        recycleExam.setLayoutManager(new LinearLayoutManager(activity));
        // The handler is set before loading starts, so items are clickable as soon as onDataLoaded
        // fills the list.
        examAdapter.setOnItemClickListener((com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<Exam>) (view, item, position) -> {
            // Comparing from the literal means a null status falls to the web branch instead of
            // throwing.
            if ("1".equals(status)) {
                InspectionControlActivity.start(activity, item.getExamId());
            } else {
                String examId = item.getExamId();
                String examName = item.getExamName();
                String trainId = item.getTrainId();
                String courseType = item.getCourseType();
                String isPerson = item.getIsPerson();
                // examId fills issueId and courseType fills trainType. A null value is formatted as
                // "null".
                String url = String.format("http://school.example/mobile-interface/teaching/gradeIndex?classId=%s&issueId=%s&trainType=%s&trainId=%s&isPerson=%s",
                        classId != null ? classId : ((StuClass) item.getClassList().get(0)).getClassId(), examId, courseType, trainId, isPerson);
                // Without a classId extra, the id comes from the exam's first class, so its class
                // list must then be non-empty. For example classId c1, examId e9 and courseType 2
                // give classId=c1&issueId=e9&trainType=2 in the query.
                ScoresActivity.launchWeb(activity, url, examName);
            }

        });
        ((ExamListPresenter) presenter).loadExams(classId, courseId, schoolId, status);
    }


    @Override
    public void onDataLoaded() {
        examAdapter.setListAll(((ExamListPresenter) presenter).getExams());
    }
}
