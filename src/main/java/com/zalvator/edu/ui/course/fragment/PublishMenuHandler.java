/*
 * Handles the two entries of the course fragment's popup menu by opening the matching screen from
 * the fragment.
 */
package com.zalvator.edu.ui.course.fragment;

import android.content.Intent;

import com.zalvator.edu.ui.message.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;
import com.zalvator.edu.widget.popup.ExamMorePopup;

class PublishMenuHandler implements ExamMorePopup.PopupMenuListener {
  final CourseFragment fragment;

  PublishMenuHandler(CourseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDynamicReleaseClick() {
    // Starts the dynamic release screen using the fragment's context.
    fragment.startActivity(new Intent(fragment.getContext(), DynamicReleaseActivity.class));
  }

  @Override
  public void onHelpClick() {
    // Opens help and feedback the same way, with no extras in the intent.
    fragment.startActivity(new Intent(fragment.getContext(), HelpAndFeedbackActivity.class));
  }
}
