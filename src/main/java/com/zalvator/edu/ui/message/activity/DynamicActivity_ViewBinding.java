/*
 * Finds DynamicActivity's seven views under the root view and stores them in its fields. It also
 * wires clicks on the send text view to onViewClicked, passing the clicked view. Every lookup is
 * required, so the layout must contain each id with a matching type or the constructor throws.
 * unbind nulls all seven fields, removes the listener and calls the base unbind; a second call
 * throws because target is already null.
 */
package com.zalvator.edu.ui.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zhouyou.recyclerview.XRecyclerView;

public class DynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicActivity target;

  private View clickView;

  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic, "field 'mRecyclerView'", XRecyclerView.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    // The view is found once, then used both as the tvSendMsg field, after a separate cast to
    // TextView, and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    // Kept so that unbind can detach the listener from the same view.
    clickView = view;
    // DebouncingOnClickListener filters taps that come in quick succession, so one burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.replyContainer = Utils.findRequiredViewAsType(source, R.id.reply_container, "field 'replyContainer'", LinearLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", LinearLayout.class);
    target.flInputContent = Utils.findRequiredViewAsType(source, R.id.fl_input_content, "field 'flInputContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivEmoji = null;
    target.etReply = null;
    target.tvSendMsg = null;
    target.replyContainer = null;
    target.bodyLayout = null;
    target.flInputContent = null;

    // The listener is removed before the base unbind, so a later click cannot reach the activity
    // once the fields are cleared.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
