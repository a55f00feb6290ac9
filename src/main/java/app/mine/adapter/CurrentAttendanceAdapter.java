/*
 * Lists students for one attendance check, showing each student's name and number with an icon
 * that marks their attendance flag.
 */
package app.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentAttendances;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class CurrentAttendanceAdapter extends HelperRecyclerViewAdapter<StudentAttendances> {

    public CurrentAttendanceAdapter(Context context) {
        super(context, R.layout.item_current_attendance);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StudentAttendances item) {
        holder.setText(R.id.tv_name, item.getStuName());
        holder.setText(R.id.tv_number,item.getStuNumber());
        // A flag of 0 shows the yes icon and every other value the no icon; both branches set the
        // image, so a recycled row never keeps a stale one.
        if (item.isAttendance() == 0){
            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_attendance_yes);
        }else{
            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_attendance_no);
        }
    }
}
