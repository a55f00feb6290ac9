/*
 * Lists classes by name with their creation date, formatted as yyyy.M.d inside the
 * format_create_time text.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class StudentClassAdapter extends HelperRecyclerViewAdapter<StuClass> {

    public StudentClassAdapter(Context context) {
        super(context, R.layout.item_student_class);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StuClass item) {
        holder.setText(R.id.tv_name, item.getClassName());
        // The pattern M.d does not zero-pad, so month 3, day 5 print as "3.5" after the year.
        holder.setText(R.id.tv_date, String.format(getString(R.string.format_create_time),
                TimeUtils.formatDateWithPattern(item.getDate(), "yyyy.M.d")));
    }
}
