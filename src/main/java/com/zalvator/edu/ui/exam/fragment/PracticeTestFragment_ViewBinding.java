/*
 * Assigns PracticeTestFragment's title text, option list and analysis text from the inflated view,
 * throwing if any id is missing or of the wrong type, and nulls all three on unbind.
 */
package com.zalvator.edu.ui.exam.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

public class PracticeTestFragment_ViewBinding implements Unbinder {
  private PracticeTestFragment target;

  public PracticeTestFragment_ViewBinding(PracticeTestFragment target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.recycleOption = Utils.findRequiredViewAsType(source, R.id.recycle_option, "field 'recycleOption'", RecyclerView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeTestFragment target = this.target;
    // Unbinding a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.recycleOption = null;
    target.tvAnalysis = null;
  }
}
