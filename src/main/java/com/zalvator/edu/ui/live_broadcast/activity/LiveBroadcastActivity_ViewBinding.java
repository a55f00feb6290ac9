/*
 * Binds the room screen's views by id onto the activity's fields and attaches a separate click
 * listener object to each of its five clickable views. The constructor finds each required view,
 * casts it to the field's type and keeps the clickable ones in fields. unbind clears the
 * activity's fields, detaches those listeners and then lets the base binding clear its own part.
 * unbind may run only once per binding.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.videoplayerlibrary.VideoPlayer;

/**
 * Keeps the target and the five clickable views so that unbind can reach them after construction.
 */
public class LiveBroadcastActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveBroadcastActivity target;

  private View llStarView;
  private View tvSendView;
  private View tvCollectView;
  private View tvShareView;
  private View tvNewMsgView;

  @UiThread
  public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target, View source) {
    // The base binding runs first and handles the views declared by the parent activity.
    super(target, source);

    this.target = target;

    // A required lookup fails with an exception when the layout has no view with that id or the
    // view has the wrong type.
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    View view;
    // Clickable views are found as plain views, cast to their field type, stored for unbind and
    // given a listener built from this binding and the target.
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onViewClicked'");
    target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    llStarView = view;
    view.setOnClickListener(new FirstViewClickListener(this,target));
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", EditText.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new SecondViewClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new ThirdViewClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new FourthViewClickListener(this,target));
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.base, "field 'content'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_msg, "field 'tvNewMsg' and method 'onViewClicked'");
    target.tvNewMsg = Utils.castView(view, R.id.tv_new_msg, "field 'tvNewMsg'", TextView.class);
    tvNewMsgView = view;
    view.setOnClickListener(new FifthViewClickListener(this,target));
  }

  @Override
  public void unbind() {
    LiveBroadcastActivity target = this.target;
    // Clearing target first makes a second call fail with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStar = null;
    target.tvStarCount = null;
    target.llStar = null;
    target.tvInput = null;
    target.tvTeacher = null;
    target.tvCount = null;
    target.tvSend = null;
    target.tvCollect = null;
    target.tvShare = null;
    target.recycle = null;
    target.videoPlayer = null;
    target.content = null;
    target.tvNewMsg = null;

    // Removing the listeners stops the views from referencing listener objects tied to this
    // binding.
    llStarView.setOnClickListener(null);
    llStarView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvNewMsgView.setOnClickListener(null);
    tvNewMsgView = null;

    super.unbind();
  }
}
