/*
 * Butter Knife binding for MainActivity. The constructor finds the tab layout and the pager by id
 * in the source view and assigns them to the activity's fields. It fails if either view is missing
 * or has the wrong type. unbind clears both fields and then the parent's bindings.
 */
package com.zalvator.edu.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ctlTable = Utils.findRequiredViewAsType(source, R.id.ctl_table, "field 'ctlTable'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTable = null;
    target.mViewPager = null;

    super.unbind();
  }
}
