/*
 * Lists attendance details for one user and course. initViews reads userId and courseId from the
 * launching intent, asks the presenter to load, and sets up a vertical list; when onDataLoaded is
 * called, the presenter's detail list goes into the adapter.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.adapter.AttendanceDetailAdapter;
import com.zalvator.edu.ui.mine.group.AttendancePresenter;
import com.zalvator.edu.ui.mine.view.ProfileView;

/**
 * 考勤详情
 */
public class AttendanceInfoActivity extends BaseActivity implements ProfileView {
    @BindView(R.id.recycle_attendance)
    RecyclerView recycle;

    private AttendanceDetailAdapter attendanceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_info;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createAttendancePresenter();
    }

    /**
     * The presenter field is cast back to AttendancePresenter in initViews and onDataLoaded, so
     * this factory fixes its type.
     */
    protected AttendancePresenter createAttendancePresenter() {
        return new AttendancePresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("考勤详情");
        String userId = getIntent().getStringExtra("userId");
        String courseId = getIntent().getStringExtra("courseId");
        ((AttendancePresenter) presenter).loadAttendanceDetails(userId, courseId);
        // onDataLoaded writes into this adapter, so it must exist before that callback arrives.
        attendanceAdapter = new AttendanceDetailAdapter(activity);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(attendanceAdapter);
    }

    @Override
    public void onDataLoaded() {
        attendanceAdapter.setListAll(((AttendancePresenter) presenter).getAttendanceDetails());
    }
}
