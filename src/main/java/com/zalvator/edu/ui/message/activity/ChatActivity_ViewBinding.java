/*
 * Connects ChatActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id and assigns it to the activity's field. For the input field
 * and the emoji, more and send buttons it also keeps the view and installs a
 * DebouncingOnClickListener that calls the matching handler. unbind undoes all of this: it nulls
 * the activity's fields, removes the listeners and then lets the base binding clean up.
 */
package com.zalvator.edu.ui.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ChatActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the activity's
   * own fields are nulled.
   */
  private View etInputView;

  private View ivInputEmojiView;

  private View ivInputMoreView;

  private View tvSendView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent from the layout or
    // has the wrong type, so a missing view fails here rather than later.
    target.flInputMore = Utils.findRequiredViewAsType(source, R.id.fl_input_content, "field 'flInputMore'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onInputClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // onInputClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputClicked(v);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.recycleChat = Utils.findRequiredViewAsType(source, R.id.recycle_chat, "field 'recycleChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_input_emoji, "field 'ivInputEmoji' and method 'onEmojiClicked'");
    target.ivInputEmoji = Utils.castView(view, R.id.iv_input_emoji, "field 'ivInputEmoji'", ImageView.class);
    ivInputEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmojiClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_more, "field 'ivInputMore' and method 'onMoreClicked'");
    target.ivInputMore = Utils.castView(view, R.id.iv_input_more, "field 'ivInputMore'", ImageView.class);
    ivInputMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSend' and method 'onSendClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send_msg, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flInputMore = null;
    target.etInput = null;
    target.relativeLayout = null;
    target.recycleChat = null;
    target.ivInputEmoji = null;
    target.ivInputMore = null;
    target.tvSend = null;
    target.rootView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    etInputView.setOnClickListener(null);
    etInputView = null;
    ivInputEmojiView.setOnClickListener(null);
    ivInputEmojiView = null;
    ivInputMoreView.setOnClickListener(null);
    ivInputMoreView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    super.unbind();
  }
}
