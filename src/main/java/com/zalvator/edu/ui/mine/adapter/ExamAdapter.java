/*
 * Lists exams by name only, one row each in the exam row layout.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ExamAdapter extends HelperRecyclerViewAdapter<Exam> {

    public ExamAdapter(Context context) {
        super(context, R.layout.item_exam);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Exam item) {
        // The name is the only field this row shows.
        holder.setText(R.id.tv_name, item.getExamName());
    }
}
