/*
 * Handles the publish request of ReleaseInspectionActivity. On success, or on an error whose
 * message equals the release_success string, it opens PublishedInspectionActivity and finishes the
 * current screen; other errors are shown as a toast.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.net.ResultCallback;

class ReleaseInspectionCallback implements ResultCallback<String> {
    final ReleaseInspectionActivity activity;

    ReleaseInspectionCallback(ReleaseInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.startActivity(new Intent(activity.context, PublishedInspectionActivity.class));
        // Finishing takes the release form off the back stack, so Back does not return to it.
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        // 发布成功 的msg直接跳转
        if (msg.equals(activity.getString(R.string.release_success))) {
            activity.startActivity(new Intent(activity.context, PublishedInspectionActivity.class));
            activity.finish();
        } else {
            activity.showToast(msg);
        }
    }
}
