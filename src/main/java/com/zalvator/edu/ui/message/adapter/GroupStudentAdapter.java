package com.zalvator.edu.ui.message.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

/**
 * Each row shows a name, an id, a leader badge and a checkbox whose behaviour depends on the mode.
 */
public class GroupStudentAdapter extends d_2<StudentGroup> {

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
    protected void a(e holder, final int position, final StudentGroup student) {
        holder.a(R.id.tv_name, student.getStudentName());
        holder.a(R.id.tv_code, student.getStudentId());
        if (student.isGroupLeader()) {
            holder.b(R.id.tv_leader, true);
        } else {
            holder.b(R.id.tv_leader, false);
        }
        // In mode 0 the checkbox is display-only. A checked student with a non-zero group id gets
        // the not-check icon instead of the selected one.
        if(mode == 0){
            if (student.isCheck) {
                if(student.getGroupId()==0){
                    holder.b(R.id.iv_checkbox, R.mipmap.icon_checkbox_sel);
                }else {
                    holder.b(R.id.iv_checkbox, R.mipmap.icon_checkbox_not_check);
                }

            } else {
                holder.b(R.id.iv_checkbox, R.mipmap.icon_checkbox_un_sel);
            }
            holder.c(R.id.iv_checkbox).setClickable(false);
        }else {
            if (student.isCheck) {
                holder.b(R.id.iv_checkbox, R.mipmap.icon_checkbox_sel);
            } else {
                holder.b(R.id.iv_checkbox, R.mipmap.icon_checkbox_un_sel);
            }
            holder.a(R.id.iv_checkbox, v -> checkListener.onStudentChecked(student));
        }
    }

}
