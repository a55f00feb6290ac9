/*
 * Lists group names as tabs, each labelled with its member count from the map given to setData,
 * and highlights one position as selected (0 until setSelectedPosition is called). setData must be
 * called before binding, since the label reads groupMap.
 */
package app.social.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;
import java.util.Map;

public class GroupAdapter extends HelperRecyclerViewAdapter<String> {
    private int selectedPosition;
    private Map<String, List<StudentGroup>> groupMap;

    public GroupAdapter(Context context) {
        super(context, R.layout.item_group);
    }

    public void setSelectedPosition(int position) {
        // Rebinds every row so that both the old and the new selection redraw.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setData(List<String> groupList, Map<String, List<StudentGroup>> groupMap) {
        super.setListAll(groupList);
        this.groupMap = groupMap;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String s) {
        if (selectedPosition == position) {
            viewHolder.getView(R.id.tv_group).setSelected(true);
        } else {
            viewHolder.getView(R.id.tv_group).setSelected(false);
        }
        // For example, group "A" with 3 students in the map shows "A(3)"; a name missing from the
        // map shows "A(0)".
        String txt = s + "(" +
                (groupMap.get(s) != null ? groupMap.get(s).size() : 0) + ")";
        viewHolder.setText(R.id.tv_group, txt);
    }
}
