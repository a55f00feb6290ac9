/*
 * Binds ChatActivity's view fields from the inflated layout and routes clicks on the input box,
 * emoji icon, more icon and send button to the matching activity methods; unbind undoes both.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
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
   * Set to null by unbind, which uses it to detect a second call.
   */
  private ChatActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View etInputView;

  private View emojiView;

  private View moreView;

  private View sendView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.flInputMore = Utils.findRequiredViewAsType(source, R.id.fl_input_content, "field 'flInputMore'", FrameLayout.class);
    // The EditText is both a field and a click target, so it is found once, cast for the field,
    // then given the listener.
    View view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onInputClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    // Debounced clicks forward to target.onInputClicked; the same pattern follows for the emoji,
    // more and send views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputClicked(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.recycleChat = Utils.findRequiredViewAsType(source, R.id.recycle_chat, "field 'recycleChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_input_emoji, "field 'ivInputEmoji' and method 'onEmojiClicked'");
    target.ivInputEmoji = Utils.castView(view, R.id.iv_input_emoji, "field 'ivInputEmoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_more, "field 'ivInputMore' and method 'onMoreClicked'");
    target.ivInputMore = Utils.castView(view, R.id.iv_input_more, "field 'ivInputMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSend' and method 'onSendClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send_msg, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the binding no longer hands out the activity's views.
    target.flInputMore = null;
    target.etInput = null;
    target.relativeLayout = null;
    target.recycleChat = null;
    target.ivInputEmoji = null;
    target.ivInputMore = null;
    target.tvSend = null;
    target.rootView = null;

    // Listeners are removed because each one holds a reference to target.
    etInputView.setOnClickListener(null);
    etInputView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
