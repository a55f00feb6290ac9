package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class SearchClassAdapter extends d_2<StuClass> {

    public SearchClassAdapter(Context context) {
        super(context, R.layout.item_search_class);
    }

    @Override
    protected void a(e holder, int position, StuClass item) {
        holder.a(R.id.tv_name, item.getClassName());
        CheckBox c = (CheckBox) holder.c(R.id.checkbox);
        c.setChecked(item.isCheck());
        // The CheckBox goes into the tag of the view holder.z() returns, so code holding that view
        // can read it back.
        holder.z().setTag(c);
    }
}
