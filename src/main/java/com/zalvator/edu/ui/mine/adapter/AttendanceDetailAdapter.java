/*
 * Shows one attendance record per row as its date, formatted to the second, with a colored text
 * label and a yes or no icon on the right, both chosen by the record's isAttendance value.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class AttendanceDetailAdapter extends HelperRecyclerViewAdapter<AttendanceDetail> {

    public AttendanceDetailAdapter(Context context) {
        super(context, R.layout.item_attendance);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, AttendanceDetail item) {
        TextView tv = (TextView) holder.getView(R.id.tv_date);

        tv.setText(TimeUtils.formatDateWithPattern(item.getDate(), "yyyy-MM-dd HH:mm:ss"));
        // A value of 0 gets the yes icon and default text color, and any other value gets the no
        // icon and red text.
        Drawable d;
        if (item.isAttendance() == 0) {
            d = mContext.getResources().getDrawable(R.mipmap.icon_attendance_yes);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_default));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_red));
            d = mContext.getResources().getDrawable(R.mipmap.icon_attendance_no);
        }

        // setCompoundDrawables draws nothing for a drawable whose bounds are empty, so bounds are
        // first set to the drawable's minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv.setCompoundDrawables(null, null, d, null);
    }
}
