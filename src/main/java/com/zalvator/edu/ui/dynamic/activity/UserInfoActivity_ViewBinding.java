/*
 * Binds UserInfoActivity's layout views to its fields and attaches debounced click listeners to
 * the avatar and the dynamics row; unbind reverses all of it. Each lookup uses a findRequired
 * call, so a missing id fails with the given description instead of leaving a null field. The two
 * clickable views are also kept in this binding so that unbind can detach their listeners. unbind
 * can run only once, because it clears target and a second call throws.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.RoundImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  /**
   * This field keeps the avatar view so unbind can remove its listener.
   */
  private View view2131296678;

  /**
   * This field keeps the dynamics row view so unbind can remove its listener.
   */
  private View view2131296726;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    // The superclass binds the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is first found as a plain View, then
    // cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", RoundImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new UserIconClickListener(this, target));
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvType'", TextView.class);
    target.flSchool = Utils.findRequiredViewAsType(source, R.id.fl_school, "field 'flSchool'", FrameLayout.class);
    target.tvStudentId = Utils.findRequiredViewAsType(source, R.id.tv_studentId, "field 'tvStudentId'", TextView.class);
    target.tvDepartments = Utils.findRequiredViewAsType(source, R.id.tv_departments, "field 'tvDepartments'", TextView.class);
    target.llDepartments = Utils.findRequiredViewAsType(source, R.id.ll_departments, "field 'llDepartments'", FrameLayout.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.llMajor = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'llMajor'", FrameLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", FrameLayout.class);
    target.tvInspectionClass = Utils.findRequiredViewAsType(source, R.id.tv_inspection_class, "field 'tvInspectionClass'", TextView.class);
    target.llInspectionClass = Utils.findRequiredViewAsType(source, R.id.ll_inspection_class, "field 'llInspectionClass'", FrameLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", FrameLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", FrameLayout.class);
    // line is declared as a plain View, so it needs no typed lookup.
    target.line = Utils.findRequiredView(source, R.id.line_phone, "field 'line'");
    // ll_dynamic has only a click handler and no field, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new UserDynamicClickListener(this, target));
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.ivUserIcon = null;
    target.tvSchool = null;
    target.tvName = null;
    target.tvType = null;
    target.flSchool = null;
    target.tvStudentId = null;
    target.tvDepartments = null;
    target.llDepartments = null;
    target.tvMajor = null;
    target.llMajor = null;
    target.tvGrade = null;
    target.llGrade = null;
    target.tvInspectionClass = null;
    target.llInspectionClass = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.line = null;

    // The listeners are removed so the views stop holding listeners that reference the activity.
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    // The superclass is unbound last, after this class's own bindings are cleared.
    super.unbind();
  }
}
