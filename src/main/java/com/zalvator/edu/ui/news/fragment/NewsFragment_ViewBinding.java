/*
 * Binds NewsFragment's XRecyclerView from the inflated layout and clears it again on unbind.
 */
package com.zalvator.edu.ui.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment fragment;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.fragment = target;

    // Throws if the layout has no view with this id or it is not an XRecyclerView.
    target.recycleNews = Utils.findRequiredViewAsType(source, R.id.recycle_news, "field 'recycleNews'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.fragment;
    // A repeated unbind throws, because the fragment reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.recycleNews = null;
  }
}
