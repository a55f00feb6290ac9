/*
 * Binds each Exam to an item_student_exam row: the exam name, a formatted score, the creation time
 * and a course-type label.
 */
package app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class StudentExamAdapter extends HelperRecyclerViewAdapter<Exam> {


    public StudentExamAdapter(Context context) {
        super(context, R.layout.item_student_exam);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Exam item) {
        holder.setText(R.id.tv_name,item.getExamName());

        // A null or empty score is shown as "0" through the format_get_scores pattern.
        holder.setText(R.id.tv_score,String.format(getString(R.string.format_get_scores),TextUtils.isEmpty(item.getScore())?"0":item.getScore()));

        holder.setText(R.id.tv_date, TimeUtils.formatTimestamp(item.getCreatedDate(), "yyyy-MM-dd HH:mm:ss"));

        // Only course type "1" selects R.string.lilun; any other value, null included, selects
        // R.string.shixun.
        holder.setText(R.id.tv_exam_type,getString(("1".equals(item.getCourseType()) ? R.string.lilun : R.string.shixun)));
    }
}
