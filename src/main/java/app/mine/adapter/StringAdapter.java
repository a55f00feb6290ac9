/*
 * Generic adapter over strings that is built with only a context, so no row layout is given here,
 * and its bind step sets no views.
 */
package app.mine.adapter;

import android.content.Context;

import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class StringAdapter extends HelperRecyclerViewAdapter<String> {

    public StringAdapter(Context context) {
        super(context);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String item) {

    }

}
