/*
 * Binds each class entry to a row inflated from item_student_class, showing the class name and its
 * formatted creation date.
 */
package app.mine.adapter;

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
        // Pattern yyyy.M.d drops leading zeros from month and day (month 3 prints as 3, not 03),
        // and the result fills the format_create_time resource.
        holder.setText(R.id.tv_date, String.format(getString(R.string.format_create_time), TimeUtils.formatTimestamp(item.getDate(), "yyyy.M.d")));
    }


}
