/*
 * Wires the three buttons of the exit dialog for PracticeTestActivity: tv_keep only closes the
 * dialog, tv_commit submits through the activity and then closes it, and tv_back stops the
 * countdown, shows a toast and finishes the activity.
 */
package com.zalvator.edu.ui.exam.activity;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.zalvator.edu.widget.dialog.base.DialogAdapter;
import com.zalvator.edu.widget.dialog.base.DialogViewHolder;

class ExitDialogConverter extends DialogAdapter {
    final PracticeTestActivity activity;

    ExitDialogConverter(PracticeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(DialogViewHolder holder, CommonDialog dialog) {
        holder.setOnClickListener(R.id.tv_keep, v -> dialog.dismiss());
        holder.setOnClickListener(R.id.tv_commit, v -> {
            activity.onSubmitClicked();
            dialog.dismiss();
        });
        holder.setOnClickListener(R.id.tv_back, v -> {
            // The countdown is cancelled before finish so that it stops ticking once the activity
            // leaves.
            activity.countDownTimer.cancel();
            activity.showToast("退出成功");
            activity.finish();
            dialog.dismiss();
        });
    }
}
