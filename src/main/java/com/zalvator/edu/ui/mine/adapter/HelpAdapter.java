/*
 * Shows help content as one list that mixes header rows and question rows. checkLayout picks
 * between the two layouts given to the constructor, and HelperBindData fills each row by its type.
 * Clicking a question row passes its FAQ.Questions to the OnQuestionClickListener.
 */
package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.FAQ;
import com.zalvator.edu.ui.mine.bean.Help;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class HelpAdapter extends HelperRecyclerViewAdapter<Help> {

    private OnQuestionClickListener listener;

    public HelpAdapter(Context context) {
        // The order of the layouts sets the indices: 0 is item_help_head and 1 is item_help, as
        // checkLayout returns them.
        super(context, R.layout.item_help_head, R.layout.item_help);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Help item) {
        // Type 1 shows a name and type 2 shows the question text with a click handler. Any other
        // type binds nothing, but checkLayout still gives it the question layout.
        if (item.getType() == 1)
            holder.setText(R.id.tv_name, item.getName());
        else if (item.getType() == 2) {
            holder.setText(R.id.tv_name, item.getQuestions().getQuestionsInfo());
            // The listener must be set before a question row is clicked, or the call throws
            // NullPointerException.
            holder.setOnClickListener(R.id.item, view -> listener.onQuestionClick(item.getQuestions()));
        }
    }

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    // Type 1 items use the header layout, all others the question layout
    @Override
    public int checkLayout(Help data, int position) {
        if (data.getType() == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(FAQ.Questions item);
    }
}
