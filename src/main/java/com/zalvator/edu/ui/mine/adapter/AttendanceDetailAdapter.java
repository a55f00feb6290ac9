package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.AttendanceDetail;
import com.zalvator.edu.utils.TimeUtil;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class AttendanceDetailAdapter extends d_2<AttendanceDetail> {

    public AttendanceDetailAdapter(Context context) {
        super(context, R.layout.item_attendance);
    }

    @Override
    protected void a(e holder, int position, AttendanceDetail item) {
        TextView tv = (TextView) holder.c(R.id.tv_date);

        tv.setText(TimeUtil.formatDateWithPattern(item.getDate(), "yyyy-MM-dd HH:mm:ss"));
        Drawable d;
        // Only 0 selects the yes icon with default text; every other value gets red text and the
        // no icon.
        if (item.isAttendance() == 0) {
            d = b.getResources().getDrawable(R.mipmap.icon_attendance_yes);
            tv.setTextColor(b.getResources().getColor(R.color.text_default));
        } else {
            tv.setTextColor(b.getResources().getColor(R.color.text_red));
            d = b.getResources().getDrawable(R.mipmap.icon_attendance_no);
        }

        // setCompoundDrawables draws with the drawable's own bounds, which are empty until set
        // here from its minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv.setCompoundDrawables(null, null, d, null);
    }
}
