/*
 * Binds one question cell in the answer sheet grid. It shows the number in one of two TextViews
 * depending on whether the question has an answer, and colours it from the parent sheet's over
 * flag. Grading compares getMyAnswer with getAnswer by exact string equality.
 */
package app.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.TestQuestionDto;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

class AnswerSheetQuestionAdapter extends HelperRecyclerViewAdapter<TestQuestionDto> {
    /**
     * The parent adapter. Only its over field is read, at bind time, so a setOver change shows
     * only after the rows are bound again.
     */
    final AnswerSheetTypeAdapter sheet;

    AnswerSheetQuestionAdapter(AnswerSheetTypeAdapter sheet, List<TestQuestionDto> data, Context context, int... layoutIds) {
        super(data, context, layoutIds);
        this.sheet = sheet;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, TestQuestionDto question) {
        TextView tvNumber = holder.getView(R.id.tv_number);
        TextView tvNumber1 = holder.getView(R.id.tv_number_1);
        tvNumber.setText(question.getQuestionNo());
        tvNumber1.setText(question.getQuestionNo());
        // A null or empty answer counts as unanswered.
        if (TextUtils.isEmpty(question.getMyAnswer())) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber1.setVisibility(View.GONE);
            tvNumber.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_unanswered));
        } else {
            tvNumber.setVisibility(View.GONE);
            tvNumber1.setVisibility(View.VISIBLE);
            // Once over is set, an answer of "AB" against a key of "AB" turns green and "A" turns
            // red. Before that, every answered cell is green.
            if (sheet.over) {
                if (question.getMyAnswer().equals(question.getAnswer())) {
                    tvNumber1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_green));
                } else {
                    tvNumber1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_red));
                }
            } else {
                tvNumber1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_green));
            }
        }
    }
}
