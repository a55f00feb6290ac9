/*
 * Lists a user's classes for the current course and opens either the exam screen or student
 * attendance for the class tapped. The intent's "type" picks both the title and the destination,
 * and the presenter's result arrives through showClassList. The course id, the tapped class's id
 * and the "status" extra are passed on to the next screen.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.adapter.StudentClassAdapter;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.group.StuClassPresenter;
import com.zalvator.edu.ui.mine.view.StuClassView;

import java.util.List;

/**
 * 按考勤或成绩类型展示班级列表
 */
public class StudentClassActivity extends BaseActivity implements StuClassView {

    private StudentClassAdapter classAdapter;
    @BindView(R.id.recycle_class)
    RecyclerView recycleClass;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createStuClassPresenter();
    }

    protected StuClassPresenter createStuClassPresenter() {
        return new StuClassPresenter();
    }

    @Override
    protected void initViews() {
        String type = getIntent().getStringExtra("type");
        String userId = getIntent().getStringExtra("userId");
        // The course id comes from UserInfo, not from the intent.
        String courseId = UserInfo.getInstance().getCurrentId();
        String status = getIntent().getStringExtra("status");

        // The title and the destination test different values: "type_attendance" gives the
        // attendance title and "type_score" the exam screen. So a missing type shows the
        // assessment title but still opens StudentAttendanceActivity.
        setToolbarTitle(getString("type_attendance".equals(type) ? R.string.attendance_class : R.string.assess_class));

        classAdapter = new StudentClassAdapter(this);
        recycleClass.setAdapter(classAdapter);
        recycleClass.setLayoutManager(new LinearLayoutManager(this));
        ((StuClassPresenter) presenter).loadClassList(userId, courseId);
        classAdapter.setOnItemClickListener((com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<StuClass>) (view, stu, position) -> {
            Intent toIntent;
            if ("type_score".equals(type)) {
                //跳转期考
                toIntent = new Intent(activity, ExamActivity.class);
            } else {
                //跳转学生考勤
                toIntent = new Intent(activity, StudentAttendanceActivity.class);
            }
            toIntent.putExtra("courseId", courseId);
            toIntent.putExtra("classId", stu.getClassId());
            toIntent.putExtra("status", status);
            startActivity(toIntent);
        });
    }

    @Override
    public void showClassList(List<StuClass> stuClassList) {
        classAdapter.setListAll(stuClassList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_class;
    }

}
