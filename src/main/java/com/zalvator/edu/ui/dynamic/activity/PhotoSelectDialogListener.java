/*
 * Fills in the photo source dialog opened by DynamicReleaseActivity. The gallery option starts a
 * multi-select picker with request code 17. The camera option starts a capture and records its
 * file path on the activity. Both options close the dialog afterwards.
 */
package com.zalvator.edu.ui.dynamic.activity;

import emotion.picker.ImageSelector;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.PhotoCaptureUtil;
import com.zalvator.edu.widget.dialog.custom.CommonDialog;
import com.zalvator.edu.widget.dialog.custom.DialogAdapter;
import com.zalvator.edu.widget.dialog.custom.DialogViewHolder;

class PhotoSelectDialogListener extends DialogAdapter {
    final DynamicReleaseActivity activity;

    PhotoSelectDialogListener(DynamicReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindView(DialogViewHolder holder, CommonDialog dialog) {
        holder.setOnClickListener(R.id.tv_photo, view -> {
            ImageSelector.ImageSelectorBuilder selectorBuilder = ImageSelector.newBuilder();
            selectorBuilder.setSingle(false);
            selectorBuilder.setViewImage(true);
            // The limit keeps the total at nine photos. For example, with 4 photos already chosen,
            // at most 5 more can be picked. With 9 or more already chosen, the value is zero or
            // less.
            selectorBuilder.setMaxSelectCount(9 - activity.presenter.getPhotos().size());
            selectorBuilder.start(activity, 17);
            dialog.dismiss();
        });
        holder.setOnClickListener(R.id.tv_camera, view -> {
            // The path is stored before the result arrives, because onActivityResult reads
            // cameraImagePath when REQUEST_TAKE_PHOTO returns RESULT_OK.
            activity.cameraImagePath = PhotoCaptureUtil.takePhoto(activity);
            dialog.dismiss();
        });
    }
}
