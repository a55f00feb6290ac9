/*
 * Shows current attendance for a class and course. initViews only reads classId, courseId and
 * userId from the intent and starts the load; onDataLoaded then builds the screen from the
 * presenter's current attendance. It reveals the title bar with total and signed-in counts, wires
 * the list with a layout manager, a SuspensionDecoration and a divider, and calls refreshIndexBar,
 * which hands the same user list to the index bar, the adapter and the decoration.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.adapter.CurrentAttendanceAdapter;
import com.zalvator.edu.ui.mine.group.AttendancePresenter;
import com.zalvator.edu.ui.mine.view.ProfileView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

/**
 * 当前考勤
 */
public class CurrentAttendanceActivity extends BaseActivity implements ProfileView {

    @BindView(R.id.recycle_attendance)
    RecyclerView recycle;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.tv_title_count)
    TextView tvTitleCount;
    @BindView(R.id.tv_title_is_attendance)
    TextView tvTitleRight;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    private LinearLayoutManager layoutManager;

    private CurrentAttendanceAdapter adapter;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexBarAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_attendance;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createAttendancePresenter();
    }

    protected AttendancePresenter createAttendancePresenter() {
        return new AttendancePresenter();
    }

    /**
     * Only starts the load. The list, index bar and headings are built later in onDataLoaded
     * from the presenter's current attendance.
     */
    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_current_attendance));
        // Missing extras arrive as null and are passed to the presenter unchanged.
        String classId = getIntent().getStringExtra("classId");
        String courseId = getIntent().getStringExtra("courseId");
        String userId = getIntent().getStringExtra("userId");
        ((AttendancePresenter) presenter).loadCurrentAttendance(userId, classId, courseId);
    }

    /**
     * Runs only after onDataLoaded has created layoutManager, adapter and indexBarAdapter, since
     * all three are used here. The index bar is given the hint label, setNeedRealIndex(false) and
     * the same layout manager as the list.
     */
    private void refreshIndexBar() {
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(false).setmLayoutManager(layoutManager);//设置 IndexBar
        indexBar.setmSourceDatas(((AttendancePresenter) presenter).getCurrentAttendance().getUsers()).invalidate();//设置 indexBar
        adapter.setListAll(((AttendancePresenter) presenter).getCurrentAttendance().getUsers());//设置数据
        indexBarAdapter.setmDatas(((AttendancePresenter) presenter).getCurrentAttendance().getUsers());//设置 indexbar 与 recycleview 的联动条目
    }

    @Override
    public void onDataLoaded() {
        // The title bar stays hidden until the counts are known.
        flTitle.setVisibility(View.VISIBLE);
        //需要设置 总人数 已签到人数
        tvTitleCount.setText(String.format(getString(R.string.format_sum_user), ((AttendancePresenter) presenter).getCurrentAttendance().getTotalUserCount() + "人"));
        // Each count gets 人 appended before formatting; for example a signed count of 12 becomes
        // 12人 inside the format_sign_in string.
        tvTitleRight.setText(String.format(getString(R.string.format_sign_in), ((AttendancePresenter) presenter).getCurrentAttendance().getSignedUserCount() + "人"));

        adapter = new CurrentAttendanceAdapter(activity);//设置 adapter
        // Kept in a field because refreshIndexBar passes this same manager to the index bar.
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);//设置 layoutManager
        recycle.setAdapter(adapter);
        // Built on the same user list that refreshIndexBar later passes to setmDatas.
        indexBarAdapter = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, ((AttendancePresenter) presenter).getCurrentAttendance().getUsers());
        recycle.addItemDecoration(indexBarAdapter);
        recycle.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));//设置分隔线
        refreshIndexBar();
    }

}
