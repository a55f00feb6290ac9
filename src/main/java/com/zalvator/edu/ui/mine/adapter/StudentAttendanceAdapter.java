/*
 * Shows each student's name, number, attendance count, absence count and rate as text in the
 * student attendance row layout.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentAttendances;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class StudentAttendanceAdapter extends HelperRecyclerViewAdapter<StudentAttendances> {

    public StudentAttendanceAdapter(Context context) {
        super(context, R.layout.item_student_attendance);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StudentAttendances item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getStuName());
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
        tvNumber.setText(item.getStuNumber());
        TextView tvNormal = (TextView) holder.getView(R.id.tv_normal);
        // These three labels are literal strings in the format patterns rather than string
        // resources. %s prints any value through String.valueOf, so a null count or rate shows as
        // "null".
        tvNormal.setText(String.format("签到：%s", item.getAttendCount()));
        TextView tvError = (TextView) holder.getView(R.id.tv_error);
        tvError.setText(String.format("缺勤：%s", item.getNoAttendCount()));
        TextView tvRate = (TextView) holder.getView(R.id.tv_rate);
        tvRate.setText(String.format("出勤率：%s", item.getRate()));
    }
}
