/*
 * Dialog content binder that fills the dialog's RecyclerView with the department list passed in,
 * laid out vertically through DepartmentAdapter and the item_department row layout. The adapter is
 * given this dialog so it can reach the activity for resources.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.zalvator.edu.widget.dialog.base.DialogAdapter;
import com.zalvator.edu.widget.dialog.base.DialogViewHolder;

import java.util.List;

/**
 * 院系选择 Dialog
 */
class DepartmentPickerDialog extends DialogAdapter {

    final MineInfoActivity activity;
    /**
     * Raw list handed straight to the adapter, which binds each element as a String, so every
     * element must be a string.
     */
    final List data;

    DepartmentPickerDialog(MineInfoActivity activity, List data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void convertView(DialogViewHolder holder, CommonDialog dialog) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycle_department);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DepartmentAdapter adapter = new DepartmentAdapter(this, data, activity, R.layout.item_department);
        recyclerView.setAdapter(adapter);

    }
}
