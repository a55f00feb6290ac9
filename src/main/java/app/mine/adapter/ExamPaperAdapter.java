/*
 * Lists exam papers by name and forwards taps on each row's detail view to the listener given to
 * setOnExamClickListener, together with that row's exam.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.View;

import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ExamPaperAdapter extends HelperRecyclerViewAdapter<Exam> {

    private OnExamClickListener listener;

    public ExamPaperAdapter(Context context) {
        super(context, R.layout.item_exam_paper);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Exam item) {
        // Users with a group course see the exam's kind appended as "name(label)": an isPerson
        // value of "2" gives the group label and any other value the personal label.
        if (UserInfo.getInstance().hasGroupCourse()){
            holder.setText(R.id.tv_name, String.format("%s(%s)",
                    item.getExamName(), getString(item.getIsPerson().equals("2") ? R.string.group : R.string.personal)));
        }else{
            holder.setText(R.id.tv_name, item.getExamName());
        }

        // The lambda captures this row's item, so each rebind replaces the handler with one for
        // the new exam; the listener field is read only when the view is tapped.
        holder.getView(R.id.tv_detail).setOnClickListener(v -> {
            listener.onExamClick(v, item);
        });
    }

    public void setOnExamClickListener(OnExamClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamClickListener {
        void onExamClick(View view, Exam exam);
    }

}
