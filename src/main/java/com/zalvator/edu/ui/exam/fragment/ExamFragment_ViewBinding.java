package com.zalvator.edu.ui.exam.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;

/**
 * Binds tv and forwards its clicks to onViewClicked, which takes no view argument. The debouncing
 * listener ignores a click that comes too soon after another.
 */
public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  private View tvClickView;

  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    // The view is kept so unbind can remove the listener.
    tvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws.
    this.target = null;

    target.tv = null;

    tvClickView.setOnClickListener(null);
    tvClickView = null;
  }
}
