/*
 * Connects UserInfoActivity's fields to the views in source, routes four clicks to its handlers,
 * and reverses both in unbind. Two of the clicked views, send message and release dynamic, have no
 * field on the activity. The references kept here are therefore the only way unbind can reach them
 * to remove their listeners. unbind clears the stored target first, which makes any second call
 * throw.
 */
package com.zalvator.edu.ui.message.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.ImageBackground;
import com.zalvator.edu.widget.RoundImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  /**
   * These four fields keep the clickable views for unbind. The listeners capture target, so
   * detaching them also drops those references to the activity.
   */
  private View viewIvBack;

  private View viewIvUserIcon;

  private View viewTvSendMsg;

  private View viewTvReleaseDynamic;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The iv_back view fills the ivBg field and closes the screen on click. The description passed
    // here is what the failure reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBg' and method 'onBackClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_back, "field 'ivBg'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageBackground.class);
    // Tapping the avatar opens the image preview through onViewClicked, which takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", RoundImageView.class);
    viewIvUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvInspectionClass = Utils.findRequiredViewAsType(source, R.id.tv_inspection_class, "field 'tvInspectionClass'", TextView.class);
    target.tvClassNumber = Utils.findRequiredViewAsType(source, R.id.tv_class_number, "field 'tvClassNumber'", TextView.class);
    target.tvSchoolInfo = Utils.findRequiredViewAsType(source, R.id.tv_school_info, "field 'tvSchoolInfo'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.flEmail = Utils.findRequiredViewAsType(source, R.id.fl_email, "field 'flEmail'", FrameLayout.class);
    // Found only for its listener: there is no typed field, so no cast is made.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "method 'sendMsg'");
    viewTvSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_dynamic, "method 'onReleaseDynamicClicked'");
    viewTvReleaseDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReleaseDynamicClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.ivBg = null;
    target.flBg = null;
    target.imageBg = null;
    target.ivUserIcon = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvInspectionClass = null;
    target.tvClassNumber = null;
    target.tvSchoolInfo = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.flEmail = null;

    // Detached through the kept views, since ivBg and ivUserIcon on the target were nulled above
    // and the other two never had target fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvUserIcon.setOnClickListener(null);
    viewIvUserIcon = null;
    viewTvSendMsg.setOnClickListener(null);
    viewTvSendMsg = null;
    viewTvReleaseDynamic.setOnClickListener(null);
    viewTvReleaseDynamic = null;

    // The base class is unbound after this class's own views and listeners are released.
    super.unbind();
  }
}
