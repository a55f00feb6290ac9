package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.manager.UserManager;
import com.zalvator.edu.ui.mine.bean.ExamDetail;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class ExamDetailAdapter extends d_2<ExamDetail> {

    private LayoutInflater inflater;

    public ExamDetailAdapter(Context context) {
        super(context, R.layout.item_exam_paper_detail);
        inflater = LayoutInflater.from(b);
    }

    @Override
    protected void a(e holder, int position, ExamDetail item) {
        TextView tvName = (TextView) holder.c(R.id.tv_name);
        tvName.setText(item.getName());

        // The score shows only for non-teachers with a non-empty score, but its text is set either
        // way.
        boolean visible = !UserManager.getInstance().isTeacher() && !TextUtils.isEmpty(item.getScore());
        holder.b(R.id.tv_score, visible);
        TextView tvScore = (TextView) holder.c(R.id.tv_score);
        tvScore.setText(String.format(e(R.string.format_score), item.getScore()));

        LinearLayout subjectDetail = (LinearLayout) holder.c(R.id.subject_detail);
        addSubjectDetails(subjectDetail, item);
    }

    private void addSubjectDetails(LinearLayout ll, ExamDetail item) {
        // Rows are recycled, so old subject views are cleared first; otherwise every rebind would
        // append duplicates. A null or empty list leaves the layout empty with its previous
        // visibility.
        ll.removeAllViews();
        if (item.getExamDetailList() != null && item.getExamDetailList().size() > 0) {
            ll.setVisibility(View.VISIBLE);
            // Inside the loop e names the sub-detail, while e(...) still calls the method, since
            // Java keeps method and variable names apart.
            for (ExamDetail e : item.getExamDetailList()) {
                // Inflated without a parent, so the root layout params of layout_subject_detail
                // are not applied.
                View view = inflater.inflate(R.layout.layout_subject_detail, null);
                TextView tvSubjectName = (TextView) view.findViewById(R.id.tv_subject_name);
                TextView tvScore = (TextView) view.findViewById(R.id.tv_score);
                tvSubjectName.setText(String.format(e(R.string.format_exam_info), e.getName()));
                tvScore.setVisibility(UserManager.getInstance().isTeacher() || TextUtils.isEmpty(e.getScore()) ? View.GONE : View.VISIBLE);
                tvScore.setText(String.format(e(R.string.format_score), e.getScore()));
                ll.addView(view);
            }
        }
    }
}
