/*
 * Shows a help list that mixes heading rows and question rows in two layouts. Tapping a question
 * row passes its questions object to the listener given to setOnHelpClickListener.
 */
package app.mine.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.FAQ;
import com.zalvator.edu.ui.mine.bean.Help;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class HelpAdapter extends HelperRecyclerViewAdapter<Help> {

    private OnHelpClickListener listener;

    public HelpAdapter(Context context) {
        super(context, R.layout.item_help_head, R.layout.item_help);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Help item) {
        // Type 1 is a heading that shows its name, and type 2 shows the question text and is
        // clickable. Any other type gets the question layout with nothing bound.
        if (item.getType() == 1) {
            holder.setText(R.id.tv_name, item.getName());
        } else if (item.getType() == 2) {
            holder.setText(R.id.tv_name, item.getQuestions().getQuestionsInfo());
            holder.setOnClickListener(R.id.item, v -> listener.onHelpClick(item.getQuestions()));
        }
    }

    @Override
    public int checkLayout(Help item, int position) {
        // Returns an index into the layouts passed to super: 0 (item_help_head) when the type is
        // 1, and 1 (item_help) otherwise.
        if (item.getType() == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setOnHelpClickListener(OnHelpClickListener listener) {
        this.listener = listener;
    }

    public interface OnHelpClickListener{
        void onHelpClick(FAQ.Questions questions);
    }

}
