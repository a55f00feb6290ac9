/*
 * Binds a list of group names, each followed by its member count from a map, and highlights the
 * row at selectedIndex. setGroups must run before binding because every row reads the map.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;
import java.util.Map;

public class GroupAdapter extends HelperRecyclerViewAdapter<String> {

    /**
     * Starts at 0, so the first group is highlighted until setSelectedIndex is called. Changing it
     * redraws every row.
     */
    private int selectedIndex;
    private Map<String, List<StudentGroup>> groupMembers;


    public GroupAdapter(Context context) {
        super(context, R.layout.item_group);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }


    public void setGroups(List<String> groups, Map<String, List<StudentGroup>> groupMembers) {
        super.setListAll(groups);
        this.groupMembers = groupMembers;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String groupName) {
        if (selectedIndex == position) {
            holder.getView(R.id.tv_group).setSelected(true);
        } else {
            holder.getView(R.id.tv_group).setSelected(false);
        }
        // The count is the size of the map's list for that name, or 0 when the name has no entry.
        // For example, three members give "Class A(3)".
        holder.setText(R.id.tv_group, groupName + "(" + (groupMembers.get(groupName) != null ? groupMembers.get(groupName).size() : 0) + ")");
    }
}
