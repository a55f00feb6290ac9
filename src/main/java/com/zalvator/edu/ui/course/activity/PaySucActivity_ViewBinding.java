/*
 * Binds PaySucActivity's two TextViews and wires its tv_pay view to onViewClicked. unbind later
 * clears the fields and detaches that listener.
 */
package com.zalvator.edu.ui.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class PaySucActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySucActivity target;

  /**
   * Held so unbind can remove the listener from the same view.
   */
  private View tvPayView;

  @UiThread
  public PaySucActivity_ViewBinding(final PaySucActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    // Untyped lookup, since this view is needed only for its click listener; the quoted text names
    // the method in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the current click has been
    // posted through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaySucActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvPayment = null;

    // Detaching the listener drops its reference to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    super.unbind();
  }
}
