/*
 * Binds each StudentGroup to a row showing name, ID, a leader tag and a checkbox icon whose look
 * and behaviour depend on the mode field. In mode 0 the checkbox only displays state and is made
 * non-clickable. In any other mode, a tap hands the row's student to the OnStudentCheckListener
 * given to the constructor. Binding reads mode each time, so setMode must be called before rows
 * bind, or be followed by a refresh.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class GroupStudentAdapter extends HelperRecyclerViewAdapter<StudentGroup> {

    /**
     * Zero makes the checkbox display-only and any other value makes it tappable; it starts at 0.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnStudentCheckListener {
        void onStudentChecked(StudentGroup student);
    }

    private OnStudentCheckListener checkListener;

    public GroupStudentAdapter( Context context, OnStudentCheckListener checkListener) {
        super(context, R.layout.item_group_student);
        this.checkListener = checkListener;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final StudentGroup student) {
        holder.setText(R.id.tv_name, student.getStudentName());
        holder.setText(R.id.tv_code, student.getStudentId());
        if (student.isGroupLeader()) {
            holder.setVisible(R.id.tv_leader, true);
        } else {
            holder.setVisible(R.id.tv_leader, false);
        }
        // In mode 0, a checked student with a nonzero group ID gets a distinct icon instead of the
        // selected one, and unchecked students always get the unselected icon.
        if(mode == 0){
            if (student.isCheck) {
                if(student.getGroupId()==0){
                    holder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_sel);
                }else {
                    holder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_not_check);
                }

            } else {
                holder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_un_sel);
            }
            holder.getView(R.id.iv_checkbox).setClickable(false);
        }else {
            if (student.isCheck) {
                holder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_sel);
            } else {
                holder.setImageResource(R.id.iv_checkbox, R.mipmap.icon_checkbox_un_sel);
            }
            holder.setOnClickListener(R.id.iv_checkbox, v -> checkListener.onStudentChecked(student));
        }
    }

}
