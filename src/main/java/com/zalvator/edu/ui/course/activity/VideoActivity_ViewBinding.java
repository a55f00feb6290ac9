/*
 * Butter Knife binding that finds the required video_player view and assigns it to
 * VideoActivity.videoPlayer. unbind clears that field once and throws if called again.
 */
package com.zalvator.edu.ui.course.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.videoplayerlibrary.VideoPlayer;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, openFile's null check makes any later presenter callback return early.
    target.videoPlayer = null;

    super.unbind();
  }
}
