/*
 * ButterKnife binding for BaseActivity. The constructor looks up each view by id in source and
 * stores it in the activity's package-private fields, and unbind sets them back to null once. A
 * lookup throws if its view is missing or has the wrong type.
 */
package com.zalvator.edu.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.FrameLayout4Loading;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'viewContent'", FrameLayout4Loading.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tv_system_name, "field 'tvSystemName'", TextView.class);
    target.llSystem = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    target.ivSystemArrow = Utils.findRequiredViewAsType(source, R.id.iv_system_arrow, "field 'ivSystemArrow'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    // The right-hand image is looked up under the tv_right_img id, matching the annotation on
    // ivRightImg.
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.tv_right_img, "field 'ivRightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used even if a later line fails.
    this.target = null;

    target.toolbar = null;
    target.viewContent = null;
    target.rootView = null;
    target.tvSystemName = null;
    target.llSystem = null;
    target.ivSystemArrow = null;
    target.tvRightText = null;
    target.ivRightImg = null;
  }
}
