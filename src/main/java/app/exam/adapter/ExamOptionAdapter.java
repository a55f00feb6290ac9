package app.exam.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.TestOptionDto;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

// 考试选项
public class ExamOptionAdapter extends g<TestOptionDto> {
    /**
     * trueAnswer is set once per question through setResult, not per option. It colours every
     * checked option alike.
     */
    private boolean trueAnswer, testOver;

    public ExamOptionAdapter(Context context) {
        super(context, R.layout.item_exam_question);
    }

    public void setResult(boolean over, boolean trueAnswer) {
        this.testOver = over;
        this.trueAnswer = trueAnswer;
    }

    @Override
    protected void a(h holder, int position, TestOptionDto option) {
        holder.a(R.id.tv_number, option.getAnswerNo());
        holder.a(R.id.tv_question, option.getAnswerDetails());

        // Every branch sets the background and both text colours, so a recycled holder never keeps
        // the previous option's colours.
        if (option.isCheck()) {
            // After the test is over, checked options are red when the question was answered
            // wrongly and green when right. Unchecked options stay grey, even the correct ones.
            if (testOver) {
                if (!trueAnswer) {
                    holder.a(R.id.tv_number).setBackground(b.getResources().getDrawable(R.drawable.shape_oval_red));
                    holder.e(R.id.tv_number, b.getResources().getColor(R.color.white));
                    holder.e(R.id.tv_question, b.getResources().getColor(R.color.text_red));
                } else {
                    holder.a(R.id.tv_number).setBackground(b.getResources().getDrawable(R.drawable.shape_oval_green));
                    holder.e(R.id.tv_number, b.getResources().getColor(R.color.white));
                    holder.e(R.id.tv_question, b.getResources().getColor(R.color.text_green));
                }
            } else {
                holder.a(R.id.tv_number).setBackground(b.getResources().getDrawable(R.drawable.shape_oval_green));
                holder.e(R.id.tv_number, b.getResources().getColor(R.color.white));
                holder.e(R.id.tv_question, b.getResources().getColor(R.color.text_green));
            }
        } else {
            holder.a(R.id.tv_number).setBackground(b.getResources().getDrawable(R.drawable.shape_stroke_gray_20));
            holder.e(R.id.tv_number, b.getResources().getColor(R.color.text_default));
            holder.e(R.id.tv_question, b.getResources().getColor(R.color.text_default));
        }
    }
}
