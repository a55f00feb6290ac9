package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class ExamAdapter extends d_2<Exam> {

    public ExamAdapter(Context context) {
        super(context, R.layout.item_exam);
    }

    /**
     * Only the exam name is bound; the rest of the row stays as the layout defines it.
     */
    @Override
    protected void a(e holder, int position, Exam item) {
        holder.a(R.id.tv_name, item.getExamName());
    }
}
