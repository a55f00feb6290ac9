/*
 * Dialog content binder offering two ways to get a new avatar image for MineInfoActivity. The
 * photo entry opens a single-image selector with image preview on, and the camera entry opens the
 * camera. Each entry dismisses the dialog right after launching, so the result is handled by the
 * activity, not here.
 */
package com.zalvator.edu.ui.mine.activity;

import emotion.picker.ImageSelector;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.CameraUtils;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.zalvator.edu.widget.dialog.base.DialogAdapter;
import com.zalvator.edu.widget.dialog.base.DialogViewHolder;

class AvatarPickerDialog extends DialogAdapter {

    final MineInfoActivity activity;

    AvatarPickerDialog(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convertView(DialogViewHolder holder, CommonDialog dialog) {
        // 相册
        holder.setOnClickListener(R.id.tv_photo, v -> {
            ImageSelector.ImageSelectorBuilder builder = ImageSelector.newBuilder();
            builder.setViewImage(true);
            builder.setSingle(true);
            builder.start(activity.context, 17);
            dialog.dismiss();
        });
        // 相机
        holder.setOnClickListener(R.id.tv_camera, v -> {
            // The file returned by CameraUtils.openCamera is kept on the activity so the captured
            // photo can be located once the camera returns.
            activity.cameraFile = CameraUtils.openCamera(activity.getActivity());
            dialog.dismiss();
        });
    }
}
