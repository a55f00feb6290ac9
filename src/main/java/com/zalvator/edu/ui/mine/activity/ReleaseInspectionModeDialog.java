/*
 * Binds the assessment-mode dialog for ReleaseInspectionActivity. Choosing single or group
 * assessment writes that mode's label into tvPattern, closes the dialog and clears any chosen
 * classes, while cancel only closes it.
 */
package com.zalvator.edu.ui.mine.activity;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.zalvator.edu.widget.dialog.base.DialogAdapter;
import com.zalvator.edu.widget.dialog.base.DialogViewHolder;

/**
 * 选择考核模式的对话框
 */
class ReleaseInspectionModeDialog extends DialogAdapter {

    final ReleaseInspectionActivity activity;

    ReleaseInspectionModeDialog(ReleaseInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convertView(DialogViewHolder holder, CommonDialog dialog) {
        // 单人考核
        holder.setOnClickListener(R.id.tv_one, v -> {
            activity.tvPattern.setText(activity.getString(R.string.personal_assess));
            dialog.dismiss();
            // Drops both the selected class list and the activity's shown selection; a null list
            // is skipped. This runs even when the same mode is picked again, so reselecting still
            // clears the classes.
            if (activity.selectedClasses != null) {
                activity.selectedClasses.clear();
                activity.clearClassSelection();
            }
        });
        // 多人考核
        holder.setOnClickListener(R.id.tv_more, v -> {
            activity.tvPattern.setText(activity.getString(R.string.group_assess));
            dialog.dismiss();
            // Same clearing as the single-person branch, so switching in either direction starts
            // with no classes chosen.
            if (activity.selectedClasses != null) {
                activity.selectedClasses.clear();
                activity.clearClassSelection();
            }
        });
        // 取消
        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
    }
}
