/*
 * Connects MyVideoPlayerController's annotated fields and its click handler to the views of the
 * inflated layout. The constructor finds each view by ID in source, casts it to the field type and
 * assigns it on target. Each of the seven clickable views gets a DebouncingOnClickListener that
 * forwards to onViewClicked, and each is also kept in a field here. unbind clears target, nulls
 * every view field and detaches those stored listeners. A second call to unbind throws
 * IllegalStateException.
 */
package com.zalvator.edu.ui.course.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

public class MyVideoPlayerController_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, and a null value marks the binding as cleared.
   */
  private MyVideoPlayerController target;

  /**
   * Each clickable view is held only so that unbind can detach its listener.
   */
  private View ivBackView;

  private View ivShareView;

  private View restartOrPauseView;

  private View tvCacheView;

  private View retryView;

  private View centerStartView;

  private View backView;

  public MyVideoPlayerController_ViewBinding(final MyVideoPlayerController target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the ID is not in the layout, and the description string names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, then forwards the click
    // to the shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", FrameLayout.class);
    target.changeBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.change_brightness_progress, "field 'changeBrightnessProgress'", ProgressBar.class);
    target.changeBrightness = Utils.findRequiredViewAsType(source, R.id.change_brightness, "field 'changeBrightness'", LinearLayout.class);
    target.changeVolumeProgress = Utils.findRequiredViewAsType(source, R.id.change_volume_progress, "field 'changeVolumeProgress'", ProgressBar.class);
    target.changeVolume = Utils.findRequiredViewAsType(source, R.id.change_volume, "field 'changeVolume'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.restart_or_pause, "field 'restartOrPause' and method 'onViewClicked'");
    target.restartOrPause = Utils.castView(view, R.id.restart_or_pause, "field 'restartOrPause'", ImageView.class);
    restartOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onViewClicked'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    tvCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_start, "field 'centerStart' and method 'onViewClicked'");
    target.centerStart = Utils.castView(view, R.id.center_start, "field 'centerStart'", ImageView.class);
    centerStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.changePositionCurrent = Utils.findRequiredViewAsType(source, R.id.change_position_current, "field 'changePositionCurrent'", TextView.class);
    target.changePositionProgress = Utils.findRequiredViewAsType(source, R.id.change_position_progress, "field 'changePositionProgress'", ProgressBar.class);
    target.changePosition = Utils.findRequiredViewAsType(source, R.id.change_position, "field 'changePosition'", LinearLayout.class);
    target.pbLoadingRing = Utils.findRequiredViewAsType(source, R.id.pb_loading_ring, "field 'pbLoadingRing'", ProgressBar.class);
    target.pbLoadingQq = Utils.findRequiredViewAsType(source, R.id.pb_loading_qq, "field 'pbLoadingQq'", ProgressBar.class);
    target.loadText = Utils.findRequiredViewAsType(source, R.id.load_text, "field 'loadText'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The back view has a click handler but no field on the controller, so only its view reference
    // is kept here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyVideoPlayerController target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure later in unbind leaves the guard armed.
    this.target = null;

    // Nulls every bound field so the controller no longer holds the layout's views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.topTitle = null;
    target.changeBrightnessProgress = null;
    target.changeBrightness = null;
    target.changeVolumeProgress = null;
    target.changeVolume = null;
    target.restartOrPause = null;
    target.tvPosition = null;
    target.seek = null;
    target.tvDuration = null;
    target.tvCache = null;
    target.bottom = null;
    target.retry = null;
    target.tvError = null;
    target.error = null;
    target.centerStart = null;
    target.imageBg = null;
    target.changePositionCurrent = null;
    target.changePositionProgress = null;
    target.changePosition = null;
    target.pbLoadingRing = null;
    target.pbLoadingQq = null;
    target.loadText = null;
    target.loading = null;

    // Detaches each listener and drops the reference, so these views stop calling into the
    // controller.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    restartOrPauseView.setOnClickListener(null);
    restartOrPauseView = null;
    tvCacheView.setOnClickListener(null);
    tvCacheView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    centerStartView.setOnClickListener(null);
    centerStartView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
