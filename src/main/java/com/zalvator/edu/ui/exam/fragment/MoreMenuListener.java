/*
 * Routes the exam page's more-popup choices to screens, starting each target activity from the
 * owning ExamFragment's context.
 */
package com.zalvator.edu.ui.exam.fragment;

import android.content.Intent;

import com.zalvator.edu.ui.message.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;
import com.zalvator.edu.widget.popup.ExamMorePopup;

class MoreMenuListener implements ExamMorePopup.PopupMenuListener {
    final ExamFragment componentFragment;
    MoreMenuListener(ExamFragment fragment) {
        this.componentFragment = fragment;
    }

    @Override
    public void onDynamicReleaseClick() {
        // Explicit Intents use the fragment's context, which getContext only returns while the
        // fragment is attached.
        componentFragment.startActivity(new Intent(componentFragment.getContext(), DynamicReleaseActivity.class));
    }

    @Override
    public void onHelpAndFeedbackClick() {
        componentFragment.startActivity(new Intent(componentFragment.getContext(), HelpAndFeedbackActivity.class));
    }
}
