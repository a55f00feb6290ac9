/*
 * Lists an exam's question groups, one row per TestTypeDto, each with a type label, an answered
 * count and a nested five-column grid of question cells. Each bind builds a fresh
 * AnswerSheetQuestionAdapter, which reads this adapter's over flag and forwards cell clicks to the
 * listener together with the group position.
 */
package app.exam.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.TestQuestionDto;
import com.zalvator.edu.ui.exam.bean.TestTypeDto;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class AnswerSheetTypeAdapter extends HelperRecyclerViewAdapter<TestTypeDto> {
    private OnQuestionClickListener listener;
    /**
     * Package-private so that AnswerSheetQuestionAdapter can read it. setOver does not refresh the
     * rows.
     */
    boolean over;

    public AnswerSheetTypeAdapter(List<TestTypeDto> data, Context context, OnQuestionClickListener listener) {
        super(data, context, R.layout.item_answer_sheet_pop);
        this.listener = listener;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, TestTypeDto type) {
        // answerNo 0 and 1 pick the first two labels, and any other value gets the third.
        holder.setText(R.id.tv_type,
                type.getAnswerNo() == 0 ? "单选题" : type.getAnswerNo() == 1 ? "多选题" : "判断题");
        // A group with 5 questions, 2 of which have a non-empty myAnswer, fills the format with 5
        // and 2.
        holder.setText(R.id.tv_over_num,
                String.format("共%s题，已完成%s题", type.getQuestionList().size(), countAnswered(type.getQuestionList())));


        RecyclerView recycle = holder.getView(R.id.recycle);
        recycle.setLayoutManager(new GridLayoutManager(mContext, 5));
        AnswerSheetQuestionAdapter questionAdapter;
        recycle.setAdapter(questionAdapter = new AnswerSheetQuestionAdapter(this,
                type.getQuestionList(), mContext, R.layout.item_answer_sheet_question));
        questionAdapter.setOnItemClickListener((view, question, questionPosition) -> {
            // position is the group row and questionPosition is the cell index within it. They are
            // passed on as typeId and questionId.
            listener.onQuestionClick(position, questionPosition, question);
        });
    }

    private int countAnswered(List<TestQuestionDto> list) {
        int num = 0;
        for (TestQuestionDto question : list) {
            if (!TextUtils.isEmpty(question.getMyAnswer()))
                num++;
        }
        return num;
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(int typeId, int questionId, TestQuestionDto question);
    }
}
