/*
 * Binds StudentGroup items into list rows showing name, student id, a leader icon and a checkbox.
 * The checkbox icon and whether it reacts to taps depend on a select mode set by the caller. In
 * mode 0 the checkbox only displays state. In any other mode a tap hands the item to the listener
 * given at construction.
 */
package app.social.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class StudentGroupAdapter extends HelperRecyclerViewAdapter<StudentGroup> {
    /**
     * 0 means display-only checkboxes and any other value makes them tappable; it starts at 0
     * until setSelectMode is called.
     */
    private int selectMode;
    private StudentSelectListener onSelectListener;

    public StudentGroupAdapter(Context context, StudentSelectListener listener) {
        super(context, R.layout.item_group_student);
        onSelectListener = listener;
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep their old look until they are
     * bound again.
     */
    public void setSelectMode(int pos) {
        selectMode = pos;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, StudentGroup item) {
        viewHolder.setText(R.id.tv_name, item.getStudentName());
        viewHolder.setText(R.id.tv_code, item.getStudentId());

        if (item.isGroupLeader()) {
            viewHolder.setImageResource(R.id.iv_leader, R.mipmap.ic_group_leader_sel);
        } else {
            viewHolder.setImageResource(R.id.iv_leader, R.mipmap.ic_group_leader_nor);
        }

        if (selectMode == 0) {
            if (item.isCheck) {
                // In display-only mode a checked item shows the selected icon only when its group
                // id is 0; a checked item with any other group id gets the not-check icon.
                if (item.getGroupId() == 0) {
                    viewHolder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_sel);
                } else {
                    viewHolder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_not_check);
                }
            } else {
                viewHolder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_un_sel);
            }
            // A recycled row may still carry the tap listener from the other mode; turning
            // clickability off stops it firing.
            viewHolder.getView(R.id.iv_checkbox).setClickable(false);
        } else {
            if (item.isCheck) {
                viewHolder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_sel);
            } else {
                viewHolder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_un_sel);
            }
            // The adapter does not change isCheck itself, so the icon only changes when the row is
            // bound again.
            viewHolder.setOnClickListener(R.id.iv_checkbox, view -> onSelectListener.onSelect(item));
        }
    }

    public interface StudentSelectListener {
        void onSelect(StudentGroup studentGroup);
    }
}
