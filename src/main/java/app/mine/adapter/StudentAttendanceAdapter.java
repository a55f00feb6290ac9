/*
 * Binds each student's attendance summary to one row inflated from item_student_attendance. Each
 * row shows the name, the student number and three labelled figures: the attended count, the
 * absence count and the rate.
 */
package app.mine.adapter;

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

    /**
     * Runs for each bound row. Each %s renders the value through its string form, so a null count
     * prints as the text null rather than throwing.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StudentAttendances item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getStuName());

        ((TextView) holder.getView(R.id.tv_number)).setText(item.getStuNumber());

        ((TextView) holder.getView(R.id.tv_normal)).setText(String.format("签到：%s",item.getAttendCount()));

        ((TextView) holder.getView(R.id.tv_error)).setText(String.format("缺勤：%s",item.getNoAttendCount()));

        ((TextView) holder.getView(R.id.tv_rate)).setText(String.format("出勤率：%s",item.getRate()));
    }
}
