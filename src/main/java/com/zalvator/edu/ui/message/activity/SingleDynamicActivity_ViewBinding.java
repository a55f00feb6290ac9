/*
 * Wires the layout's views into the fields of a SingleDynamicActivity, routes four of its clicks
 * back to it, and undoes both in unbind. The constructor finds each view by id in source, checks
 * its type and stores it on the target. The clickable views are also kept in this object's own
 * fields, so unbind can still detach their listeners after the target's fields are cleared. unbind
 * works once: a second call throws because target is already null.
 */
package com.zalvator.edu.ui.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.CommentListView;
import com.zalvator.edu.widget.MultiImageView;
import com.zalvator.edu.widget.PraiseListView;
import com.zalvator.edu.widget.RoundImageView;

public class SingleDynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, where a null value is how a repeated unbind is
   * detected.
   */
  private SingleDynamicActivity target;

  /**
   * This field and the next three keep the clickable views for unbind, which nulls the target's
   * own references before it detaches the listeners.
   */
  private View viewEtInput;

  private View viewIvInputEmoji;

  private View viewTvSendMsg;

  private View viewLlInform;

  public SingleDynamicActivity_ViewBinding(final SingleDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with the quoted field description if source lacks the id
    // or the view is not of the given class, so a layout that drops or retypes any of these ids
    // breaks binding.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", MultiImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
    // linDig is bound as a plain View, with no type check.
    target.linDig = Utils.findRequiredView(source, R.id.lin_dig, "field 'linDig'");
    // etInput, tvSendMsg and llInform all call the same onViewClicked(v), so the activity must
    // tell them apart by the clicked view. Each view is first found untyped because it serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    viewEtInput = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run again
    // after the last handled one, so a quick double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The emoji button is the only click here that goes to onEmojiClicked.
    view = Utils.findRequiredView(source, R.id.iv_input_emoji, "field 'ivInputEmoji' and method 'onEmojiClicked'");
    target.ivInputEmoji = Utils.castView(view, R.id.iv_input_emoji, "field 'ivInputEmoji'", ImageView.class);
    viewIvInputEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmojiClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    viewTvSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.flInputContent = Utils.findRequiredViewAsType(source, R.id.fl_input_content, "field 'flInputContent'", FrameLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_inform, "field 'llInform' and method 'onViewClicked'");
    target.llInform = Utils.castView(view, R.id.ll_inform, "field 'llInform'", LinearLayout.class);
    viewLlInform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SingleDynamicActivity target = this.target;
    // Stops a second unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the stored target first is what makes the guard above fire on any later call.
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.ivImg = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.ivMore = null;
    target.praiseListView = null;
    target.commentList = null;
    target.digCommentBody = null;
    target.linDig = null;
    target.etInput = null;
    target.ivInputEmoji = null;
    target.tvSendMsg = null;
    target.relativeLayout = null;
    target.flInputContent = null;
    target.llInput = null;
    target.scroll = null;
    target.tvSum = null;
    target.tvCount = null;
    target.llInform = null;
    target.view = null;

    // Listeners are removed through the kept views because target.etInput and the other fields
    // were nulled above. Removing them also drops each anonymous listener's captured reference to
    // the activity.
    viewEtInput.setOnClickListener(null);
    viewEtInput = null;
    viewIvInputEmoji.setOnClickListener(null);
    viewIvInputEmoji = null;
    viewTvSendMsg.setOnClickListener(null);
    viewTvSendMsg = null;
    viewLlInform.setOnClickListener(null);
    viewLlInform = null;

    // The base binding is unbound last, after this class's own references are gone.
    super.unbind();
  }
}
