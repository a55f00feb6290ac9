package app.social.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

import java.util.List;
import java.util.Map;

public class GroupAdapter extends g<String> {
    /**
     * Defaults to 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;
    private Map<String, List<StudentGroup>> groupMap;

    public GroupAdapter(Context context) {
        super(context, R.layout.item_group);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the previous highlight is cleared.
        notifyDataSetChanged();
    }

    public void setData(List<String> groupList, Map<String, List<StudentGroup>> groupMap) {
        super.a(groupList);
        this.groupMap = groupMap;
    }

    @Override
    protected void a(h viewHolder, int position, String s) {
        if (selectedPosition == position) {
            viewHolder.a(R.id.tv_group).setSelected(true);
        } else {
            viewHolder.a(R.id.tv_group).setSelected(false);
        }
        // Group name plus member count, for example "Group1" with 3 students gives "Group1(3)". A
        // name missing from the map shows "(0)". setData must run before binding.
        String txt = s + "(" +
                (groupMap.get(s) != null ? groupMap.get(s).size() : 0) + ")";
        viewHolder.a(R.id.tv_group, txt);
    }
}
