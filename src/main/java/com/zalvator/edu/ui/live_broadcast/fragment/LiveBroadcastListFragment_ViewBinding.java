/*
 * ButterKnife binding for LiveBroadcastListFragment: it looks up the list and the empty frame by
 * id, throwing if either is missing or of the wrong class, and unbind clears both fields.
 */
package com.zalvator.edu.ui.live_broadcast.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class LiveBroadcastListFragment_ViewBinding implements Unbinder {
  private LiveBroadcastListFragment target;

  @UiThread
  public LiveBroadcastListFragment_ViewBinding(LiveBroadcastListFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_live_broadcast, "field 'recycle'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadcastListFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.empty = null;
  }
}
