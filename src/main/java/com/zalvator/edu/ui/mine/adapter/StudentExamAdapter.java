package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.TimeUtil;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class StudentExamAdapter extends d_2<Exam> {

    public StudentExamAdapter(Context context) {
        super(context, R.layout.item_student_exam);
    }

    @Override
    protected void a(e holder, int position, Exam item) {
        holder.a(R.id.tv_name, item.getExamName());
        // A null or empty score shows as 0.
        holder.a(R.id.tv_score, String.format(e(R.string.format_get_scores), TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore()));
        holder.a(R.id.tv_date, TimeUtil.formatDateWithPattern(item.getCreatedDate(), "yyyy-MM-dd HH:mm:ss"));
        // Only course type "1" selects lilun; any other value, null included, selects shixun.
        holder.a(R.id.tv_exam_type, e("1".equals(item.getCourseType()) ? R.string.lilun : R.string.shixun));
    }
}
