/*
 * Shows the actions available for one selected course. start stores the course in the UserInfo
 * session and passes its name and id as extras. initView reads those extras back, sets the title
 * and shows the two inspection frames only for user type "1". Each click then opens a target
 * screen with the stored courseId. Some targets also get the user id and a type or status extra,
 * chosen by user type.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.activity.VideoCacheActivity;
import com.zalvator.edu.ui.course.bean.Course;

public class CourseFunctionActivity extends BaseActivity {

    @BindView(R.id.fl_release_inspection)
    FrameLayout flReleaseInspection;
    @BindView(R.id.fl_inspection_control)
    FrameLayout flInspectionControl;


    private String courseId;

    /**
     * initView reads the "courseName" and "courseId" extras set here; if the screen is opened
     * another way, the title and courseId are null.
     */
    public static void start(Context context, Course course) {

        // The course goes into the UserInfo session as well as into the intent extras below.
        UserInfo.getInstance().saveSelectedCourse(context, course);

        Intent intent = new Intent(context, CourseFunctionActivity.class);
        intent.putExtra("courseName", course.getCourseName());
        intent.putExtra("courseId", course.getCourseId());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_function;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        String courseName = getIntent().getStringExtra("courseName");
         // Kept in a field because the video, inspection-control, score and attendance handlers
         // all forward it to the next screen.
         courseId = getIntent().getStringExtra("courseId");
        setTitleText(courseName);
        // Calling equals on the literal means a null user type does not throw; null or any value
        // other than "1" hides both inspection frames.
        if ("1".equals(UserInfo.getInstance().getUserType())) {
            flReleaseInspection.setVisibility(View.VISIBLE);
            flInspectionControl.setVisibility(View.VISIBLE);
        } else {
            flReleaseInspection.setVisibility(View.GONE);
            flInspectionControl.setVisibility(View.GONE);
        }
    }

    //@formatter:off
    @OnClick({R.id.fl_release_inspection, R.id.fl_inspection_control, R.id.fl_score_inquiry, R.id.fl_video, R.id.fl_attendance_info})
    public void onViewClicked(View view) {
        //@formatter:on
        switch (view.getId()) {
            case R.id.fl_release_inspection:
                startActivity(new Intent(this, ReleaseInspectionActivity.class));
                break;
            case R.id.fl_inspection_control:
                openInspectionControl();
                break;
            case R.id.fl_score_inquiry:
                openScoreInquiry();
                break;
            case R.id.fl_video:
                // Uses the inherited context field rather than this, and passes only the course
                // id.
                VideoCacheActivity.start(context, courseId);
                break;
            case R.id.fl_attendance_info:
                openAttendanceInfo();
                break;
        }
    }

    private void openInspectionControl() {
        Intent intent = new Intent(this, ExamActivity.class);
        // Status "1" is passed here, while the score-inquiry class list below gets status "2".
        intent.putExtra("status", "1");
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    private void openScoreInquiry() {
        Intent intent;
        // equals is called on getUserType() itself, so the user type must be non-null here. Type
        // "2" opens StudentExamActivity; any other type opens StudentClassActivity with type
        // "type_score" and status "2".
        if (UserInfo.getInstance().getUserType().equals("2")){
            intent = new Intent(this, StudentExamActivity.class);
        }else {
            intent = new Intent(this, StudentClassActivity.class);
            intent.putExtra("type", "type_score");
            intent.putExtra("status","2");
        }
        // Both branches receive the current user id and the courseId read in initView.
        intent.putExtra("userId", UserInfo.getInstance().getUserId());
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    private void openAttendanceInfo() {
        Intent intent;
        // Same split as score inquiry, which also needs a non-null user type: "2" opens
        // AttendanceInfoActivity, and anything else opens StudentClassActivity.
        if (UserInfo.getInstance().getUserType().equals("2")){
            intent = new Intent(this, AttendanceInfoActivity.class);
        }else {
            intent = new Intent(this, StudentClassActivity.class);
        }
        intent.putExtra("userId", UserInfo.getInstance().getUserId());
        intent.putExtra("courseId", courseId);
        // Unlike score inquiry, both branches get type "type_attendance", and no status extra is
        // sent.
        intent.putExtra("type","type_attendance");
        startActivity(intent);
    }
}
