/*
 * Shows the attendance records of one class and course as an indexed list with a side IndexBar,
 * floating section headers from SuspensionDecoration, and dividers. initViews reads classId and
 * courseId from the intent and asks AttendancePresenter to load. onDataLoaded then builds the
 * header, the list and the index bar, all fed from the presenter's getAttendances() list. The
 * toolbar's right button opens CurrentAttendanceActivity for the same class and course and the
 * logged-in user.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.adapter.StudentAttendanceAdapter;
import com.zalvator.edu.ui.mine.group.AttendancePresenter;
import com.zalvator.edu.ui.mine.view.ProfileView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class StudentAttendanceActivity extends BaseActivity implements ProfileView {

    @BindView(R.id.recycle_attendance)
    RecyclerView recycle;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.tv_title_count)
    TextView tvTitleCount;
    /**
     * This is created in initList, and refreshIndexBar hands it the data again once the adapter is
     * filled.
     */
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;
    private LinearLayoutManager layoutManager;
    private StudentAttendanceAdapter attendanceAdapter;
    private String classId;
    private String courseId;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createAttendancePresenter();
    }

    protected AttendancePresenter createAttendancePresenter() {
        return new AttendancePresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_old_attendance));
        // getStringExtra gives null for an absent extra, and these values are passed on as they
        // are to the presenter and later to CurrentAttendanceActivity.
        classId = getIntent().getStringExtra("classId");
        courseId = getIntent().getStringExtra("courseId");
        ((AttendancePresenter) presenter).loadAttendances(classId, courseId);
    }

    @Override
    public void onDataLoaded() {
        // This runs once attendance has loaded. The order matters: refreshIndexBar uses the
        // layoutManager and indexDecoration created in initList.
        showHeader();
        initList();
        refreshIndexBar();
    }

    private void initList() {
        attendanceAdapter = new StudentAttendanceAdapter(activity);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(attendanceAdapter);
        //初始化展示数据
        recycle.addItemDecoration(indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, ((AttendancePresenter) presenter).getAttendances()));
        recycle.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    private void showHeader() {
        tvTitleCount.setVisibility(View.VISIBLE);
        tvTitleCount.setText(String.format(getString(R.string.format_sum_user),
                ((AttendancePresenter) presenter).getAttendances().size() + "人"));
        setRightText(getString(R.string.title_current_attendance), view -> {
            Intent attendanceIntent = new Intent(activity, CurrentAttendanceActivity.class);
            attendanceIntent.putExtra("courseId", courseId);
            attendanceIntent.putExtra("classId", classId);
            // The user id comes from the session, not from this screen's intent.
            attendanceIntent.putExtra("userId", UserInfo.getInstance().getUserId());
            startActivity(attendanceIntent);
        });
    }

    private void refreshIndexBar() {
        // The index bar, the adapter and the decoration all receive the same getAttendances()
        // list, so the index letters, rows and headers line up. The bar shows the pressed letter
        // in tvSideBarHint and scrolls through layoutManager.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);
        indexBar.setmSourceDatas(((AttendancePresenter) presenter).getAttendances()).invalidate();
        attendanceAdapter.setListAll(((AttendancePresenter) presenter).getAttendances());
        indexDecoration.setmDatas(((AttendancePresenter) presenter).getAttendances());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_attendance;
    }
}
