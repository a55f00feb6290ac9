/*
 * Wires CollectionActivity to its layout. The constructor finds the required frame and attaches a
 * CollectionClickListener to it, and unbind detaches that listener and drops the references, so
 * each binding can be unbound only once.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class CollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionActivity target;

  private View viewReleaseInspection;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with a message naming onViewClicked if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.fl_release_inspection, "method 'onViewClicked'");
    viewReleaseInspection = view;
    view.setOnClickListener(new CollectionClickListener(this,target));
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewReleaseInspection.setOnClickListener(null);
    viewReleaseInspection = null;

    super.unbind();
  }
}
