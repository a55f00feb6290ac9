/*
 * Looks up the info screen's views in the inflated source view and stores them into the activity's
 * fields, and clears them again on unbind. Construction runs on the UI thread with the base
 * binding built first. unbind works once and throws on a second call, and it clears the base
 * bindings last.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.RoundImageView;

public class LiveBroadcastInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private LiveBroadcastInfoActivity boundTarget;

  @UiThread
  public LiveBroadcastInfoActivity_ViewBinding(LiveBroadcastInfoActivity target, View source) {
    super(target, source);

    this.boundTarget = target;

    // Butter Knife throws, naming the quoted field, when an ID is absent from the layout; the
    // AsType variant also checks that the view has the given class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", TextView.class);
    // These four are stored as plain View, so a widget of any class with these IDs is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.ivTeacherFace = Utils.findRequiredViewAsType(source, R.id.iv_teacher_face, "field 'ivTeacherFace'", RoundImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveBroadcastInfoActivity target = this.boundTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundTarget = null;

    // Nulls every field so the activity stops holding its views once unbound.
    target.tv1 = null;
    target.tvTeacherName = null;
    target.tvTeacherIntroduce = null;
    target.tv2 = null;
    target.tvTime = null;
    target.tvCourseIntroduce = null;
    target.view1 = null;
    target.view2 = null;
    target.line1 = null;
    target.line2 = null;
    target.ivTeacherFace = null;
    target.tvBuy = null;

    super.unbind();
  }
}
