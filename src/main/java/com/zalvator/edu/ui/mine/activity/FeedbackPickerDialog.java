/*
 * Fills the feedback screen's photo-source dialog. One option opens a multi-select image picker
 * that allows only as many images as still fit under nine. The other option opens the camera and
 * stores the returned path on the activity. Both options dismiss the dialog after launching.
 */
package com.zalvator.edu.ui.mine.activity;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.CameraUtils;
import com.zalvator.edu.widget.dialog.base.CommonDialog;
import com.zalvator.edu.widget.dialog.base.DialogAdapter;
import com.zalvator.edu.widget.dialog.base.DialogViewHolder;

import emotion.picker.ImageSelector;
import app.dynamic.presenter.PhotoUploadPresenter;

class FeedbackPickerDialog extends DialogAdapter {

    final FeedbackActivity activity;

    FeedbackPickerDialog(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(DialogViewHolder holder, final CommonDialog dialog) {
        holder.setOnClick(R.id.tv_photo, v -> {
            ImageSelector.ImageSelectorBuilder builder = ImageSelector.newBuilder();
            builder.setSingle(false);
            builder.setViewImage(true);
            // With 3 photos already held by the presenter, the picker allows 9 - 3 = 6 more. The
            // cast assumes the activity's presenter is a PhotoUploadPresenter.
            builder.setMaxSelectCount(9 - ((PhotoUploadPresenter) activity.presenter).getPhotos().size());
            // The picker's result comes back to the activity under request code 17.
            builder.start(activity.context, 17);
            dialog.dismiss();
        });

        holder.setOnClick(R.id.tv_camera, v -> {
            activity.capturedPhotoPath = CameraUtils.openCamera(activity);
            dialog.dismiss();
        });
    }

}
