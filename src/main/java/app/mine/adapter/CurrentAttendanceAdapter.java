package app.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentAttendances;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class CurrentAttendanceAdapter extends g<StudentAttendances> {

    public CurrentAttendanceAdapter(Context context) {
        super(context, R.layout.item_current_attendance);
    }

    @Override
    protected void a(h holder, int position, StudentAttendances item) {
        holder.a(R.id.tv_name, item.getStuName());
        holder.a(R.id.tv_number,item.getStuNumber());
        // Only 0 picks the yes icon. Every other value, not just 1, picks the no icon.
        if (item.isAttendance() == 0){
            holder.b(R.id.iv_icon, R.mipmap.icon_attendance_yes);
        }else{
            holder.b(R.id.iv_icon, R.mipmap.icon_attendance_no);
        }
    }
}
