package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class SearchClassAdapter extends HelperRecyclerViewAdapter<StuClass> {

    public SearchClassAdapter(Context context) {
        super(context, R.layout.item_search_class);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StuClass item) {
        holder.setText(R.id.tv_name, item.getClassName());
        CheckBox c = (CheckBox) holder.getView(R.id.checkbox);
        c.setChecked(item.isCheck());
        // The CheckBox goes into the tag of the view holder.getItemView() returns, so code holding that view
        // can read it back.
        holder.getItemView().setTag(c);
    }
}
