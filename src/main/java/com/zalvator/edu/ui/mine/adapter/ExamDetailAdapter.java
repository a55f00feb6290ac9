/*
 * Shows exam results as a row with a name and score, plus a nested list of subject rows that
 * addSubjectDetails inflates into the row's subject_detail layout. The row's score and each
 * subject's score follow the same rule: they are hidden when the user hides scores or the score is
 * empty.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.edu.R;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.bean.ExamDetail;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ExamDetailAdapter extends HelperRecyclerViewAdapter<ExamDetail> {

    private LayoutInflater inflater;

    public ExamDetailAdapter(Context context) {
        super(context, R.layout.item_exam_paper_detail);
        // The inflater is built once, from the adapter's context, and reused for every subject
        // row.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ExamDetail item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getName());

        // The score shows only where scores are not hidden and it is non-empty, but its text is set
        // either way.
        boolean visible = !UserInfo.getInstance().isScoreHidden() && !TextUtils.isEmpty(item.getScore());
        holder.setVisible(R.id.tv_score, visible);
        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        tvScore.setText(String.format(getString(R.string.format_score), item.getScore()));

        LinearLayout subjectDetail = (LinearLayout) holder.getView(R.id.subject_detail);
        addSubjectDetails(subjectDetail, item);
    }

    private void addSubjectDetails(LinearLayout ll, ExamDetail item) {
        // A recycled row still holds the subject views of its last item, so they are removed
        // first, or rows would pile up across binds.
        ll.removeAllViews();
        // A null or empty list leaves the layout with no children and does not change its
        // visibility.
        if (item.getExamDetailList() != null && item.getExamDetailList().size() > 0) {
            ll.setVisibility(View.VISIBLE);
            for (ExamDetail e : item.getExamDetailList()) {
                // With a null parent, the layout_* attributes on the root of layout_subject_detail
                // are ignored and LinearLayout gives the child default parameters.
                View view = inflater.inflate(R.layout.layout_subject_detail, null);
                TextView tvSubjectName = (TextView) view.findViewById(R.id.tv_subject_name);
                TextView tvScore = (TextView) view.findViewById(R.id.tv_score);
                tvSubjectName.setText(String.format(getString(R.string.format_exam_info), e.getName()));
                // The rule matches the row's score, written inverted: GONE when scores are hidden
                // or empty.
                tvScore.setVisibility(UserInfo.getInstance().isScoreHidden() || TextUtils.isEmpty(e.getScore()) ? View.GONE : View.VISIBLE);
                tvScore.setText(String.format(getString(R.string.format_score), e.getScore()));
                ll.addView(view);
            }
        }
    }
}
