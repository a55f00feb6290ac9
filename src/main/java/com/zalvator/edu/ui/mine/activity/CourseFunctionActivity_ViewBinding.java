/*
 * Connects CourseFunctionActivity to its layout. The constructor finds five required frames and
 * assigns the two whose visibility the activity toggles to its fields. It gives each of the five
 * frames its own click listener. unbind reverses this by clearing those fields and detaching all
 * five listeners, and it calls the base unbind last; it may run only once per binding.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class CourseFunctionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseFunctionActivity target;

  /**
   * Each view field keeps a frame so unbind can remove that frame's listener.
   */
  private View viewReleaseInspection;

  private View viewInspectionControl;

  private View viewScoreInquiry;

  private View viewAttendanceInfo;

  private View viewVideo;

  @UiThread
  public CourseFunctionActivity_ViewBinding(CourseFunctionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_release_inspection, "field 'flReleaseInspection' and method 'onViewClicked'");
    // castView checks that the found view is a FrameLayout before storing it, and names the field
    // if the type does not match.
    target.flReleaseInspection = Utils.castView(view, R.id.fl_release_inspection, "field 'flReleaseInspection'", FrameLayout.class);
    this.viewReleaseInspection = view;
    view.setOnClickListener(new ReleaseInspectionClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.fl_inspection_control, "field 'flInspectionControl' and method 'onViewClicked'");
    target.flInspectionControl = Utils.castView(view, R.id.fl_inspection_control, "field 'flInspectionControl'", FrameLayout.class);
    this.viewInspectionControl = view;
    view.setOnClickListener(new InspectionControlClickListener(this,target));
    // The score, attendance and video frames get only listeners; the activity holds no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.fl_score_inquiry, "method 'onViewClicked'");
    viewScoreInquiry = view;
    view.setOnClickListener(new ScoreInquiryClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.fl_attendance_info, "method 'onViewClicked'");
    viewAttendanceInfo = view;
    view.setOnClickListener(new AttendanceInfoClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.fl_video, "method 'onViewClicked'");
    viewVideo = view;
    view.setOnClickListener(new VideoClickListener(this,target));
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    CourseFunctionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flReleaseInspection = null;
    target.flInspectionControl = null;

    viewReleaseInspection.setOnClickListener(null);
    viewReleaseInspection = null;
    viewInspectionControl.setOnClickListener(null);
    viewInspectionControl = null;
    viewScoreInquiry.setOnClickListener(null);
    viewScoreInquiry = null;
    viewAttendanceInfo.setOnClickListener(null);
    viewAttendanceInfo = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;

    // The base unbind runs only after this class has released its own references.
    super.unbind();
  }
}
