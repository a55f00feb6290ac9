package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentAttendances;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class CurrentAttendanceAdapter extends d_2<StudentAttendances> {

    public CurrentAttendanceAdapter(Context context) {
        super(context, R.layout.item_current_attendance);
    }

    @Override
    protected void a(e holder, int position, StudentAttendances item) {
        holder.a(R.id.tv_name, item.getStuName());
        holder.a(R.id.tv_number, item.getStuNumber());
        // Only 0 counts as attended here; any other value shows the no icon.
        if (item.isAttendance() == 0) {
            holder.b(R.id.iv_icon, R.mipmap.icon_attendance_yes);
        } else {
            holder.b(R.id.iv_icon, R.mipmap.icon_attendance_no);
        }
    }
}
