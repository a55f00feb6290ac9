/*
 * Binds ChatUserInfoActivity's member grid and delete entry and forwards delete clicks to
 * onViewClicked; unbind reverses this and throws if called twice.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ChatUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatUserInfoActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to target.
   */
  private View deleteView;

  @UiThread
  public ChatUserInfoActivity_ViewBinding(ChatUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycleUserIcon = Utils.findRequiredViewAsType(source, R.id.recycle_user_icon, "field 'recycleUserIcon'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fl_delete, "field 'flDelete' and method 'onViewClicked'");
    target.flDelete = Utils.castView(view, R.id.fl_delete, "field 'flDelete'", FrameLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatUserInfoActivity target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleUserIcon = null;
    target.flDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    super.unbind();
  }
}
