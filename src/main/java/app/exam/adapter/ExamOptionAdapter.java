/*
 * Binds the answer options for a question. It colours each option's number and text by whether the
 * option is checked and, once the test is over, by whether the answer was right.
 */
package app.exam.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.TestOptionDto;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

// 考试选项
public class ExamOptionAdapter extends HelperRecyclerViewAdapter<TestOptionDto> {
    /**
     * Both flags are set together by setResult. trueAnswer applies to every checked option alike,
     * not to each option separately.
     */
    private boolean trueAnswer, testOver;

    public ExamOptionAdapter(Context context) {
        super(context, R.layout.item_exam_question);
    }

    /**
     * Rows that are already shown keep their colours until the adapter is refreshed.
     */
    public void setResult(boolean over, boolean trueAnswer) {
        this.testOver = over;
        this.trueAnswer = trueAnswer;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, TestOptionDto option) {
        holder.setText(R.id.tv_number, option.getAnswerNo());
        holder.setText(R.id.tv_question, option.getAnswerDetails());

        // Each branch sets the background and both text colours, so a recycled row never keeps the
        // look of the item it showed before.
        if (option.isCheck()) {
            // Only a finished test with a wrong answer turns checked options red. A finished test
            // with a right answer and an unfinished test both show green.
            if (testOver) {
                if (!trueAnswer) {
                    holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_red));
                    holder.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_question, mContext.getResources().getColor(R.color.text_red));
                } else {
                    holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_green));
                    holder.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.tv_question, mContext.getResources().getColor(R.color.text_green));
                }
            } else {
                holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_green));
                holder.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.white));
                holder.setTextColor(R.id.tv_question, mContext.getResources().getColor(R.color.text_green));
            }
        } else {
            // Unchecked options get the gray outline and default text colours whatever the result
            // flags are.
            holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_gray_20));
            holder.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.text_default));
            holder.setTextColor(R.id.tv_question, mContext.getResources().getColor(R.color.text_default));
        }
    }
}
