/*
 * Binds exams to rows of R.layout.item_exam, showing only each exam's name, with no click handling
 * set here.
 */
package app.mine.adapter;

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
        holder.setText(R.id.tv_name, item.getExamName());
    }

}
