/*
 * Lists exam papers by name, each with a detail button that hands the clicked view and its exam to
 * an OnPaperDetailClickListener.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ExamPaperAdapter extends HelperRecyclerViewAdapter<Exam> {

    private OnPaperDetailClickListener listener;

    public ExamPaperAdapter(Context context) {
        super(context, R.layout.item_exam_paper);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Exam item) {
        // For teachers getExamName() already carries the group/personal label.
        holder.setText(R.id.tv_name, item.getExamName());

        // The lambda captures the item at bind time, and each rebind replaces it. The listener
        // must be set before the first click, or the call throws NullPointerException.
        holder.getView(R.id.tv_detail).setOnClickListener(view -> listener.onDetailClick(view, item));
    }

    public void setOnPaperDetailClickListener(OnPaperDetailClickListener listener) {
        this.listener = listener;
    }

    public interface OnPaperDetailClickListener {
        void onDetailClick(View view, Exam item);
    }
}
