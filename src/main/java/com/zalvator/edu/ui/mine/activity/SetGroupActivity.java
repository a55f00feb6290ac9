/*
 * Lets the user split one class's students into groups and returns the result to the caller as a
 * JSON string in the "group" extra with RESULT_OK. initViews reads classId, wires both lists and
 * asks StudentGroupPresenter to load, and the presenter's answers come back through the
 * AttendanceView callbacks onStudentsLoaded and onGroupsChanged. Index 0 of the group list is the
 * full student list, and selectedPosition records which entry is shown. That index also decides
 * what a tap on a student does: at index 0 it toggles selection, and elsewhere it removes the
 * student from the group. The buttons add a group, move selected students into a group,
 * auto-divide the class, or delete the shown group.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.message.adapter.GroupAdapter;
import com.zalvator.edu.ui.message.adapter.GroupStudentAdapter;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zalvator.edu.ui.mine.group.StudentGroupPresenter;
import com.zalvator.edu.ui.mine.view.AttendanceView;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.widget.popup.LoopPickerPopup;

import java.util.List;

public class SetGroupActivity extends BaseActivity implements GroupStudentAdapter.OnStudentCheckListener, AttendanceView {

    private String classId;
    private GroupStudentAdapter studentAdapter;
    private GroupAdapter groupAdapter;
    /**
     * Index into the group list of the entry being shown; 0 is the full list looked up by the name
     * "全部", and 1 and up are the groups.
     */
    private int selectedPosition;
    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.recycle_student)
    RecyclerView recycleStudent;
    @BindView(R.id.recycle_group)
    RecyclerView recycleGroup;
    private BaseDialog exitDialog;
    private LoopPickerPopup pickerDialog;
    /**
     * The auto-group picker opens at index maxGroupCount - 1 (5 by default), and a choice stores
     * option + 1 here, so the picker reopens at the last count picked.
     */
    private int maxGroupCount = 6;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createStudentGroupPresenter();
    }

    protected StudentGroupPresenter createStudentGroupPresenter() {
        return new StudentGroupPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_set_group));
        classId = getIntent().getStringExtra("classId");
        // Without a class id nothing else runs: the lists, the adapters, the confirm button and
        // the load are all skipped, so the adapter fields stay null.
        if (TextUtils.isEmpty(classId)) {
            return;
        }
        initLists();
        setRightText(getString(R.string.confirm), view -> confirmGroupSelection());
        ((StudentGroupPresenter) presenter).loadStudentGroups(classId);
        // Both start disabled because index 0 is shown, which cannot be deleted, and no student is
        // selected yet.
        tvDelete.setEnabled(false);
        tvAddGroup.setEnabled(false);
    }

    private void initLists() {
        recycleStudent.setLayoutManager(new LinearLayoutManager(this));
        recycleGroup.setLayoutManager(new LinearLayoutManager(this));
        recycleGroup.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        studentAdapter = new GroupStudentAdapter(this, this);
        groupAdapter = new GroupAdapter(this);
        recycleStudent.setAdapter(studentAdapter);
        recycleGroup.setAdapter(groupAdapter);
        studentAdapter.setOnItemClickListener((com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<StudentGroup>) (view, groupStudent, position) -> onStudentItemClick(view, groupStudent, position));
        groupAdapter.setOnItemClickListener((com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<String>) (view, groupName, position) -> onGroupItemClick(view, groupName, position));
    }

    @Override
    public void onStudentsLoaded() {
        // After the refresh, the group list is replaced by what addGroup() returns, which is the
        // same call the add button makes.
        onGroupsChanged();
        groupAdapter.setListAll(((StudentGroupPresenter) presenter).addGroup());
    }

    @Override
    public void onGroupsChanged() {
        groupAdapter.setGroups(((StudentGroupPresenter) presenter).getGroupNames(), ((StudentGroupPresenter) presenter).getGroupMap());
        // The student list is reloaded by the name "全部", the same name that index 0 carries.
        studentAdapter.setListAll(((StudentGroupPresenter) presenter).getGroupStudents("全部"));
    }

    private void confirmGroupSelection() {
        // The JSON is returned and the screen closed only when every student is in a group;
        // otherwise a toast is shown and the screen stays open.
        if (((StudentGroupPresenter) presenter).isAllStudentsGrouped()) {
            String groupJson = ((StudentGroupPresenter) presenter).buildGroupJson();
            Intent intent = new Intent();
            intent.putExtra("group", groupJson);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(getString(R.string.has_not_group_student));
        }
    }

    @OnClick({R.id.tv_add_group, R.id.tv_auto_group, R.id.tv_delete, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // After adding, the screen returns to index 0, the only view where students can be
                // selected.
                groupAdapter.setListAll(((StudentGroupPresenter) presenter).addGroup());
                selectPosition(0);
                break;
            case R.id.tv_add_group:
                showAddToGroupDialog();
                break;
            case R.id.tv_auto_group:
                showAutoGroupDialog();
                break;
            case R.id.tv_delete:
                deleteCurrentItem();
                break;
        }
    }

    private void showAddToGroupDialog() {
        // There are two preconditions: at least one selected student and at least one group
        // besides the full list. Each one that is missing gives its own toast.
        if (((StudentGroupPresenter) presenter).getSelectedStudents().size() <= 0) {
            showToast(getString(R.string.not_select_student));
            return;
        }
        List<String> groupNames = ((StudentGroupPresenter) presenter).getSubGroupNames();
        if (groupNames.size() <= 0) {
            showToast(getString(R.string.add_group_before));
            return;
        }
        pickerDialog = new LoopPickerPopup.LoopPickerBuilder(this)
                .setTitle(getString(R.string.add_to))
                .setItems(groupNames)
                .setPosition(0)
                .setListener(option -> {
                    // 下标0为“全部”，分组从1开始
                    if (((StudentGroupPresenter) presenter).assignSelectedToGroup(option + 1)) {
                        // The picker lists only real groups, so option maps to group index option
                        // + 1. Picking the second entry (option 1) moves the students into group 2
                        // and shows it. Add-group then stays disabled until onStudentItemClick
                        // sees a new selection.
                        selectPosition(option + 1);
                        tvAddGroup.setEnabled(false);
                    }
                }).build();
        pickerDialog.showAtBottom(this);
    }

    private void deleteCurrentItem() {
        // removeGroup is called with the shown index even when it is 0, and the returned list
        // replaces the group list. The view then steps back one entry: deleting index 3 shows
        // index 2, and deleting index 1 lands on the full list with Delete disabled. At index 0
        // the selection stays put.
        groupAdapter.setListAll(((StudentGroupPresenter) presenter).removeGroup(selectedPosition));
        if (selectedPosition > 0) {
            selectedPosition--;
            selectPosition(selectedPosition);
            if (selectedPosition == 0) {
                tvDelete.setEnabled(false);
            }
        }
    }

    private void showAutoGroupDialog() {
        pickerDialog = new LoopPickerPopup.LoopPickerBuilder(this)
                .setTitle(getString(R.string.select_group_number))
                .setItems(((StudentGroupPresenter) presenter).getGroupNumbers())
                .setPosition(maxGroupCount - 1)
                .setListener(option -> {
                    // The picker's index is zero-based, so option 3 means 4 groups.
                    maxGroupCount = option + 1;
                    ((StudentGroupPresenter) presenter).divideIntoGroups(maxGroupCount);
                    // This shows the last entry of the refreshed group names, which is the highest
                    // index.
                    selectedPosition = ((StudentGroupPresenter) presenter).getGroupNames().size() - 1;
                    selectPosition(selectedPosition);
                }).build();
        pickerDialog.showAtBottom(this);
    }

    private void onStudentItemClick(View view, StudentGroup group, int position) {
        // At the full list, only students whose getGroupId() is 0 can be toggled, and others are
        // ignored. Add-group is enabled exactly while the presenter holds at least one selected
        // student.
        if (selectedPosition == 0) {
            //全部列表点击选中
            if (group.getGroupId() == 0) {
                group.setCheck(!group.isCheck);
                ((StudentGroupPresenter) presenter).setStudentSelected(group.isCheck, group);
                tvAddGroup.setEnabled(((StudentGroupPresenter) presenter).getSelectedStudents().size() > 0);
                studentAdapter.notifyDataSetChanged();
            }
        } else {
            //分组列表点击删除
            if (((StudentGroupPresenter) presenter).removeStudentFromGroup(selectedPosition, group)) {
                deleteCurrentItem();
            } else {
                studentAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onGroupItemClick(View view, String groupName, int position) {
        if (selectedPosition == position) {
            return;
        }
        tvDelete.setEnabled(position != 0);
        selectPosition(position);
    }

    private void selectPosition(int position) {
        selectedPosition = position;
        groupAdapter.setSelectedIndex(position);
        // The same index highlights the group adapter's row and looks up the name in
        // getGroupNames(), so the two lists must line up entry for entry.
        studentAdapter.setListAll(((StudentGroupPresenter) presenter).getGroupStudents(((StudentGroupPresenter) presenter).getGroupNames().get(position)));
        studentAdapter.setMode(position);
        tvDelete.setEnabled(position != 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedPosition = 0;
    }

    @Override
    public void onStudentChecked(StudentGroup student) {
        // This is reached from the student adapter through OnStudentCheckListener. It removes the
        // student from the shown group, deletes the group on a true result, and otherwise reloads
        // the group through selectPosition rather than only redrawing.
        if (((StudentGroupPresenter) presenter).removeStudentFromGroup(selectedPosition, student)) {
            //组内没有学生，删除组
            deleteCurrentItem();
        } else {
            selectPosition(selectedPosition);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_group;
    }

    @Override
    public void closeActivity() {
        // The exit confirmation is created once with SelectDialog.show and kept, and later calls
        // show the kept dialog again. Confirming finishes without calling setResult, so the
        // grouping is not passed back.
        if (exitDialog == null) {
            exitDialog = SelectDialog.show(getString(R.string.confirm_exit_group_setting),
                    () -> finish());
        } else {
            exitDialog.show(getSupportFragmentManager());
        }
    }
}
