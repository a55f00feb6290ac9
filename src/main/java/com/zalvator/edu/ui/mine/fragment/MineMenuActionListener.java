/*
 * Opens screens from the "more" popup menu on the mine screen. Each menu callback builds an
 * explicit Intent from the fragment's context and starts the target activity through the fragment,
 * so the fragment must be attached when a menu item is tapped.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.content.Intent;

import com.zalvator.edu.ui.message.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;
import com.zalvator.edu.widget.popup.ExamMorePopup;

class MineMenuActionListener implements ExamMorePopup.PopupMenuListener {

    final MineFragment mineFragment;

    MineMenuActionListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onDynamicReleaseClick() {
        mineFragment.startActivity(new Intent(mineFragment.getContext(), DynamicReleaseActivity.class));
    }

    @Override
    public void onHelpAndFeedbackClick() {
        mineFragment.startActivity(new Intent(mineFragment.getContext(), HelpAndFeedbackActivity.class));
    }
}
