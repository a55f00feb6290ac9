/*
 * Binds NewsInfoActivity's WebView and progress layout on top of the base activity binding. unbind
 * clears the subclass fields first and then hands off to the base unbind.
 */
package com.zalvator.edu.ui.news.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class NewsInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsInfoActivity activity;

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target, View source) {
    super(target, source);

    this.activity = target;

    // Each required lookup throws if the view is absent or of another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsInfoActivity target = this.activity;
    // Guards against a double unbind; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mWebView = null;
    target.flProgress = null;

    // Called last, so the base class clears its own bindings only after this activity's fields are
    // released.
    super.unbind();
  }
}
