package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.utils.TimeUtil;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class StudentClassAdapter extends d_2<StuClass> {

    public StudentClassAdapter(Context context) {
        super(context, R.layout.item_student_class);
    }

    @Override
    protected void a(e holder, int position, StuClass item) {
        holder.a(R.id.tv_name, item.getClassName());
        // Pattern yyyy.M.d drops leading zeros, so month 3, day 5 shows as 3.5, not 03.05.
        holder.a(R.id.tv_date, String.format(e(R.string.format_create_time),
                TimeUtil.formatDateWithPattern(item.getDate(), "yyyy.M.d")));
    }
}
