/*
 * Shows an exam's results as rows with a name and score, and under each row a LinearLayout filled
 * with one inflated line per sub-detail. At both levels a score is shown only when the signed-in
 * user has no group course and the score is non-empty.
 */
package app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.ExamDetail;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ExamDetailAdapter extends HelperRecyclerViewAdapter<ExamDetail> {

    private LayoutInflater inflater;

    public ExamDetailAdapter(Context context) {
        super(context, R.layout.item_exam_paper_detail);
        // The inflater is kept from the adapter's context, so each bind can build subject views
        // without fetching it again.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ExamDetail item) {
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getName());
        holder.setVisible(R.id.tv_score, !UserInfo.getInstance().hasGroupCourse() && !TextUtils.isEmpty(item.getScore()));
        ((TextView)holder.getView(R.id.tv_score)).setText(String.format(getString(R.string.format_score), item.getScore()));
        LinearLayout subject = holder.getView(R.id.subject_detail);
        addSubjectDetails(subject, item);
    }

    private void addSubjectDetails(LinearLayout subject, ExamDetail item) {
        // Rows are recycled, so the old subject views are removed first; without this each rebind
        // would add another set under the previous item's lines.
        subject.removeAllViews();
        // A null or empty sub-list returns here with the container emptied and its visibility left
        // unchanged.
        if (item.getExamDetailList() == null || item.getExamDetailList().size() <= 0 ){
            return;
        }
        subject.setVisibility(View.VISIBLE);
        for (ExamDetail detail : item.getExamDetailList()){
            View view = inflater.inflate(R.layout.layout_subject_detail, null);
            TextView tvSubjectName = view.findViewById(R.id.tv_subject_name);
            TextView tvScore = view.findViewById(R.id.tv_score);
            tvSubjectName.setText(String.format(getString(R.string.format_exam_info), detail.getName()));
            // This uses the same rule as the row score: the view is hidden for group-course users
            // or when the score is empty.
            tvScore.setVisibility(!UserInfo.getInstance().hasGroupCourse() && !TextUtils.isEmpty(detail.getScore())
                    ? View.VISIBLE : View.GONE);
            tvScore.setText(String.format(getString(R.string.format_score), detail.getScore()));
            subject.addView(view);
        }
    }
}
