/*
 * Looks up the views a ChatUserInfoActivity needs under the given root view and stores them in its
 * fields. It also wires clicks on the delete frame to onViewClicked. unbind undoes both, so the
 * constructor must have run first, and unbind can run only once for each binding.
 */
package com.zalvator.edu.ui.message.activity;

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
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View clickView;

  public ChatUserInfoActivity_ViewBinding(final ChatUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycleUserIcon = Utils.findRequiredViewAsType(source, R.id.recycle_user_icon, "field 'recycleUserIcon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_delete, "field 'flDelete' and method 'onViewClicked'");
    // The view is found once, then cast to FrameLayout for the field and used directly as the
    // click source.
    target.flDelete = Utils.castView(view, R.id.fl_delete, "field 'flDelete'", FrameLayout.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatUserInfoActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleUserIcon = null;
    target.flDelete = null;

    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
