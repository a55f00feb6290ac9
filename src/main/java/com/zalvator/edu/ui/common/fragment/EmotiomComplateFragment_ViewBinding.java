/*
 * Binds and unbinds the fragment's pager and indicator fields: the constructor looks up each view
 * by id in the inflated root as a required view of the given type, and unbind sets both fields to
 * null.
 */
package com.zalvator.edu.ui.common.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.EmojiIndicatorView;

public class EmotiomComplateFragment_ViewBinding implements Unbinder {
  private EmotiomComplateFragment target;

  public EmotiomComplateFragment_ViewBinding(EmotiomComplateFragment target, View source) {
    this.target = target;

    target.vpComplateEmotionLayout = Utils.findRequiredViewAsType(source, R.id.vp_complate_emotion_layout, "field 'vpComplateEmotionLayout'", ViewPager.class);
    target.llPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", EmojiIndicatorView.class);
  }

  @Override
  public void unbind() {
    EmotiomComplateFragment target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpComplateEmotionLayout = null;
    target.llPointGroup = null;
  }
}
