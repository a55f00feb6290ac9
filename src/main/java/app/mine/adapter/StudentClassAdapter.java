package app.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class StudentClassAdapter extends g<StuClass> {


    public StudentClassAdapter(Context context) {
        super(context, R.layout.item_student_class);
    }

    @Override
    protected void a(h holder, int position, StuClass item) {
        holder.a(R.id.tv_name, item.getClassName());
        holder.a(R.id.tv_date, String.format(b(R.string.format_create_time), TimeUtils.formatTimestamp(item.getDate(), "yyyy.M.d")));
    }


}
