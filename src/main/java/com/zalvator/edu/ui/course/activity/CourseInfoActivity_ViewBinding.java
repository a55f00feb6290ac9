/*
 * Fills CourseInfoActivity's view fields from the inflated source view and clears them again on
 * unbind. The constructor binds the base views first, then looks up each id as its required type.
 * unbind may run only once: it nulls the target before clearing the fields and ends with the base
 * unbind.
 */
package com.zalvator.edu.ui.course.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class CourseInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseInfoActivity target;

  @UiThread
  public CourseInfoActivity_ViewBinding(CourseInfoActivity target, View source) {
    super(target, source);

    // The target is kept only so unbind can clear the same fields.
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and the message names
    // the field.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.readerView, "field 'mRelativeLayout'", RelativeLayout.class);
    target.recycleProjectFile = Utils.findRequiredViewAsType(source, R.id.recycle_project_file, "field 'recycleProjectFile'", RecyclerView.class);
    target.recycleProject = Utils.findRequiredViewAsType(source, R.id.recycle_project, "field 'recycleProject'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.p_content, "field 'content'", LinearLayout.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", ImageView.class);
    target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'loading'", LinearLayout.class);
    target.flFull = Utils.findRequiredViewAsType(source, R.id.fl_full, "field 'flFull'", FrameLayout.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
    target.tbType = Utils.findRequiredViewAsType(source, R.id.tb_type, "field 'tbType'", TabLayout.class);
    target.layoutCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.layout_course_introduce, "field 'layoutCourseIntroduce'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CourseInfoActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.recycleProjectFile = null;
    target.recycleProject = null;
    target.content = null;
    target.fullScreen = null;
    target.tvCourseIntroduce = null;
    target.loading = null;
    target.flFull = null;
    target.tvFull = null;
    target.tbType = null;
    target.layoutCourseIntroduce = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
