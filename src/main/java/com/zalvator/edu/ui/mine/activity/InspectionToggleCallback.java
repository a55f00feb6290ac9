/*
 * Result handler for a request that switches an inspection setting on or off; success shows a
 * toast chosen from the activity's status, and errors show the returned message.
 */
package com.zalvator.edu.ui.mine.activity;

import com.zalvator.edu.utils.net.ResultCallback;

class InspectionToggleCallback implements ResultCallback<String> {

    final InspectionControlActivity activity;

    InspectionToggleCallback(InspectionControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // A status of "0" gives the 开启成功 toast and any other value gives 关闭成功; status must not be
        // null here.
        if (activity.status.equals("0")) {
            activity.showToast("开启成功");
        } else {
            activity.showToast("关闭成功");
        }
    }

    @Override
    public void onError(String msg) {
        activity.showToast(msg);
    }
}
