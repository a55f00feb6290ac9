package app.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

/**
 * Shows only the exam name for each row, using the item_exam layout.
 */
public class ExamAdapter extends g<Exam> {

    public ExamAdapter(Context context) {
        super(context, R.layout.item_exam);
    }

    @Override
    protected void a(h holder, int position, Exam item) {
        holder.a(R.id.tv_name, item.getExamName());
    }

}
