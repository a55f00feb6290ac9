/*
 * Connects DynamicActivity's view fields to the layout, wires the send button's click, and undoes
 * both in unbind. Every view is required, so a missing id or a wrong type fails during
 * construction. The send view is kept in a field because unbind must remove its click listener
 * after clearing the activity's fields. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zhouyou.recyclerview.XRecyclerView;

public class DynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicActivity target;

  private View sendView;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic, "field 'mRecyclerView'", XRecyclerView.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    View view;
    // The send view is looked up once and serves both the tvSendMsg field and the click listener,
    // which receives this binding and the activity.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DynamicClickListener(this, target));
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

    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
