/*
 * Binds NewsCollectionActivity's content frame after the base binding has bound its own views, and
 * clears the frame again on unbind.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class NewsCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsCollectionActivity target;

  @UiThread
  public NewsCollectionActivity_ViewBinding(NewsCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.content view, or if that view is not a FrameLayout.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsCollectionActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // The base class clears its own fields last, after this subclass's fields.
    super.unbind();
  }
}
