/*
 * Binds classes to rows of R.layout.item_search_class, showing each class name next to a checkbox
 * that mirrors the item's check state.
 */
package app.mine.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ClassSearchAdapter extends HelperRecyclerViewAdapter<StuClass> {

    public ClassSearchAdapter(Context context) {
        super(context, R.layout.item_search_class);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StuClass item) {
        holder.setText(R.id.tv_name, item.getClassName());
        CheckBox checkbox = holder.getView(R.id.checkbox);
        checkbox.setChecked(item.isCheck());
        // The row view's tag holds its checkbox, so code that only has the row view can reach the
        // checkbox without another lookup.
        holder.getItemView().setTag(checkbox);
    }
}
