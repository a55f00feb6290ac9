/*
 * Lets the user pick classes from the current user's class list and returns the picked classes to
 * the caller under the extra key selectClass. The caller's earlier picks arrive under the same key
 * and are shown as checked once the list loads. In group mode, checking a class first opens
 * SetGroupActivity, and the group it returns is attached to the row at currentPosition. A result
 * that arrives before the list has loaded is stored in hasPendingGroup and pendingGroup, then
 * applied in showClassList. currentPosition is saved in the instance state so that this result
 * still reaches the right row after the activity is recreated.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.adapter.SearchClassAdapter;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.ui.mine.view.StuClassView;
import com.zalvator.edu.widget.dialog.SelectDialog;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.ui.mine.group.StuClassPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchClassActivity extends BaseActivity implements StuClassView {

    @BindView(R.id.recycle_search_class)
    RecyclerView recycle;

    private SearchClassAdapter adapter;
    private BaseDialog confirmDialog;

    private int currentPosition;
    private CheckBox currentCheckBox;
    private List<StuClass> classList;
    private ArrayList<StuClass> selectedClasses;
    private boolean needGroup;
    private boolean hasPendingGroup;
    private String pendingGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_class;
    }

    protected StuClassPresenter createPresenter() {
        return new StuClassPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("选择班级");
        adapter = new SearchClassAdapter(activity);
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener((view, data, position) -> {
            // The adapter must put the row's CheckBox in the clicked view's tag, or this cast
            // fails.
            currentCheckBox = (CheckBox) view.getTag();
            currentPosition = position;
            // In group mode, unticking asks for confirmation, since it drops the group. Ticking
            // opens SetGroupActivity with request code 1, and the tick is applied only in
            // onActivityResult.
            if (needGroup) {
                if (currentCheckBox.isChecked()) {
                    confirmDialog = SelectDialog.show("取消勾选分组将重置", () -> {
                        currentCheckBox.setChecked(false);
                        classList.get(position).setCheck(false);
                        unselectClass(data);
                        confirmDialog.close();
                    });
                } else {
                    Intent intent = new Intent(activity, SetGroupActivity.class);
                    intent.putExtra("classId", data.getClassId());
                    startActivityForResult(intent, 1);
                }
            } else {
                // In plain mode the box is flipped, and then the StuClass flag decides whether the
                // class is added to or removed from selectedClasses.
                currentCheckBox.setChecked(!currentCheckBox.isChecked());
                if (classList.get(currentPosition).isCheck()) {
                    classList.get(currentPosition).setCheck(false);
                    unselectClass(data);
                } else {
                    selectedClasses.add(data);
                    classList.get(currentPosition).setCheck(true);
                }
            }
        });
        // Classes picked earlier come back from the caller here, or an empty list is used when
        // there are none.
        selectedClasses = getIntent().getParcelableArrayListExtra("selectClass");
        if (selectedClasses == null) {
            selectedClasses = new ArrayList<>();
        }
        needGroup = getIntent().getBooleanExtra("needGroup", false);

        // The result uses the same selectClass key as the input, so a caller can pass the list
        // back in on its next launch.
        setRightText("确定", v -> {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("selectClass", selectedClasses);
            setResult(RESULT_OK, intent);
            finish();
        });
        ((StuClassPresenter) presenter).loadClassList(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getCurrentId());
    }

    /**
     * Removes the first selected entry with the same classId. The break stops the for-each right
     * after the removal, which the list's iterator would otherwise reject on its next step.
     */
    private void unselectClass(StuClass data) {
        for (StuClass stuClass : selectedClasses) {
            if (stuClass.getClassId().equals(data.getClassId())) {
                selectedClasses.remove(stuClass);
                break;
            }
        }
    }

    @Override
    public void showClassList(List<StuClass> data) {
        classList = data;
        for (StuClass aClass : data) {
            for (StuClass selectedClass : selectedClasses) {
                if (aClass.getClassId().equals(selectedClass.getClassId())) {
                    aClass.setCheck(true);
                }
            }
        }
        if (hasPendingGroup) {
            hasPendingGroup = false;
            selectGroup(pendingGroup);
        }
        adapter.setListAll(classList);
    }

    /**
     * Works on the row at currentPosition, which was set by the last click or restored from the
     * instance state.
     */
    private void selectGroup(String group) {
        classList.get(currentPosition).setCheck(true);
        classList.get(currentPosition).setGroup(group);
        selectedClasses.add(classList.get(currentPosition));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentCheckBox cannot be saved, which is why onActivityResult handles a null checkbox.
        outState.putInt("currentPosition", currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPosition = savedInstanceState.getInt("currentPosition");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK is treated as a group choice from
        // SetGroupActivity.
        if (resultCode == RESULT_OK) {
            if (classList == null) {
                // The list is still loading; the choice is applied once it arrives.
                hasPendingGroup = true;
                pendingGroup = data.getStringExtra("group");
                return;
            }
            selectGroup(data.getStringExtra("group"));
            // If the clicked row's checkbox is still held, it is ticked directly; otherwise, as
            // after recreation, the whole list is redrawn from classList.
            if (currentCheckBox != null) {
                currentCheckBox.setChecked(true);
            } else {
                adapter.setListAll(classList);
            }
        }
    }
}
