package app.mine.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

/**
 * Search results of classes, each shown with a checkbox.
 */
public class ClassSearchAdapter extends g<StuClass> {

    public ClassSearchAdapter(Context context) {
        super(context, R.layout.item_search_class);
    }

    @Override
    protected void a(h holder, int position, StuClass item) {
        holder.a(R.id.tv_name, item.getClassName());
        CheckBox checkbox = holder.a(R.id.checkbox);
        // The checked state comes from the item on every bind, so a recycled row does not keep a
        // previous tick.
        checkbox.setChecked(item.isCheck());
        holder.a().setTag(checkbox);
    }
}
