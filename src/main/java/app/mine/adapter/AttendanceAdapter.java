/*
 * Binds attendance records to rows of R.layout.item_attendance, showing each record's timestamp as
 * a full date and time, with a trailing icon and a text colour chosen from the record's attendance
 * flag.
 */
package app.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class AttendanceAdapter extends HelperRecyclerViewAdapter<AttendanceDetail> {

    public AttendanceAdapter(Context context) {
        super(context, R.layout.item_attendance);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, AttendanceDetail item) {
        TextView tvDate = holder.getView(R.id.tv_date);
        tvDate.setText(TimeUtils.formatTimestamp(item.getDate(), "yyyy-MM-dd HH:mm:ss"));

        Drawable drawable ;
        // A flag of 0 gets the yes icon and the default colour, and any other value gets the no
        // icon and red text. Both branches set the colour, so a recycled row never keeps the
        // previous item's colour.
        if (item.isAttendance() == 0) {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_attendance_yes);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.text_default));
        }else {
            tvDate.setTextColor(mContext.getResources().getColor(R.color.text_red));
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_attendance_no);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size before it is placed at the right end.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDate.setCompoundDrawables(null, null, drawable, null);
    }

}
