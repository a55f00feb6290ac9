/*
 * Lists a student's exams for one course and opens a score page for a tapped exam. initViews reads
 * courseId and userId from the intent, sets up the adapter and tap handler, then starts the
 * presenter's load. On success the presenter calls onDataLoaded, which hands its list to the
 * adapter. Both casts to ExamListPresenter rely on createPresenter delegating to
 * createExamListPresenter.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.adapter.StudentExamAdapter;
import com.zalvator.edu.ui.mine.group.ExamListPresenter;
import com.zalvator.edu.ui.mine.view.ClassView;

public class StudentExamActivity extends BaseActivity implements ClassView {

    @BindView(R.id.recycle_exam)
    RecyclerView recycleExam;


    /**
     * Created in initViews before the load request is made, which is the order onDataLoaded
     * depends on.
     */
    private StudentExamAdapter examAdapter;

    /**
     * Kept apart from createPresenter so a subclass can supply its own ExamListPresenter.
     * initViews and onDataLoaded cast the presenter to this type.
     */
    protected ExamListPresenter createExamListPresenter() {
        return new ExamListPresenter();
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createExamListPresenter();
    }


    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_score_query));

        // Either extra is null when the launching intent omits it; both go to the load request,
        // and userId also goes into the theory-analysis URL.
        String courseId = getIntent().getStringExtra("courseId");
        String userId = getIntent().getStringExtra("userId");

        examAdapter = new StudentExamAdapter(activity);

        recycleExam.setAdapter(examAdapter);
        recycleExam.setLayoutManager(new LinearLayoutManager(activity));

        // After the PC-only check, course type "1" opens one theory-analysis page built from the
        // intent's userId and the exam id. Any other type opens ScoresActivity with an analysis
        // URL plus a separate content URL.
        examAdapter.setOnItemClickListener((view, exam, position) -> {
            // These exams can only be viewed on the PC system
            if (exam.getIsAlow().equals("0") ||
                    (UserInfo.getInstance().isTeacher() && exam.getIsPerson().equals("2"))) {
                showToast(getString(R.string.move_to_pc_system_query));
                return;
            }

            String title = exam.getExamName();
            String url;
            if (exam.getCourseType().equals("1")) {
                String template = "https://www.school.example/mobile-interface/assessUser/theoryAnalysis?userId=%s&issueId=%s";
                url = String.format(template, userId, exam.getExamId());
                ScoresActivity.launchWeb(activity, url, title);
            } else {
                String templateOne = "https://www.school.example/mobile-interface/assessUser/analysis?id=%s";
                url = String.format(templateOne, exam.getAssessUserId());

                String templateTwo;
                String content;
                // getIsBXZH "1" keys the bxcontent page by assessUserId, the same id the analysis
                // URL uses; otherwise the content page uses getAssessId as casesId. For
                // assessUserId "7" with getIsBXZH "1", both URLs end in 7.
                if (exam.getIsBXZH().equals("1")) {
                    content = exam.getAssessUserId();
                    templateTwo = "https://www.school.example/mobile-interface/assessUser/bxcontent?assessUserId=%s";
                } else {
                    content = exam.getAssessId();
                    templateTwo = "https://www.school.example/mobile-interface/assessUser/content?casesId=%s";
                }

                String target = String.format(templateTwo, content);
                ScoresActivity.launchWithContent(activity, url, title, target);
            }
        });

        ((ExamListPresenter) presenter).loadExamsByCourse(courseId, userId);
    }

    @Override
    public void onDataLoaded() {
        // Reached only after a non-empty load, so getExams is non-null here; the whole list goes
        // to setListAll.
        examAdapter.setListAll(((ExamListPresenter) presenter).getExams());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_exam;
    }
}
