/*
 * Butter Knife binding that extends the base activity binding, looks up the WebView after the base
 * bindings are made, and clears it before the base unbinds.
 */
package com.zalvator.edu.ui.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class BannerInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BannerInfoActivity target;

  @UiThread
  public BannerInfoActivity_ViewBinding(BannerInfoActivity target, View source) {
    // Base bindings run first, so the base fields are set before this field.
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Runs after this field is cleared, so the base check sees its own target still set.
    super.unbind();
  }
}
