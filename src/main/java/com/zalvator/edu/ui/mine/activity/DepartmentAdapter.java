/*
 * RecyclerView adapter that shows department names as plain strings inside DepartmentPickerDialog,
 * reaching through the dialog to its activity for colour resources. Row 0 is drawn in the default
 * text colour and every later row in gray, so the first entry stands out.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Context;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 院系选择适配器
 */
class DepartmentAdapter extends HelperRecyclerViewAdapter<String> {

    final DepartmentPickerDialog owner;

    DepartmentAdapter(DepartmentPickerDialog owner, List<String> data, Context context, int... layouts) {
        super(data, context, layouts);
        this.owner = owner;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int i, String s) {
        // 第一条显示默认颜色
        if (i != 0) {
            viewHolder.setTextColor(R.id.tv_name, owner.activity.getContext().getColor(R.color.text_gray_1));
        } else {
            viewHolder.setTextColor(R.id.tv_name, owner.activity.getContext().getColor(R.color.text_default));
        }
        viewHolder.setText(R.id.tv_name, s);
    }
}
