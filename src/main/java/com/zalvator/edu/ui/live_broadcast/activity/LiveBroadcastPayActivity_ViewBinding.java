/*
 * Binds the pay screen's image, name, price and pay views into the activity, and routes clicks on
 * the pay view to onViewClicked through a debounced listener. unbind clears the fields and the
 * listener, and it throws if called a second time.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class LiveBroadcastPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveBroadcastPayActivity boundTarget;

  /**
   * Kept so that unbind can detach the click listener from the pay view.
   */
  private View payView;

  @UiThread
  public LiveBroadcastPayActivity_ViewBinding(LiveBroadcastPayActivity target, View source) {
    super(target, source);

    this.boundTarget = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The view is looked up once as a plain View and then cast for tvPay, so the field and the
    // click listener share one object.
    View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    this.payView = view;
    view.setOnClickListener(new LiveBroadcastPayClickListener(this, target));
  }

  @Override
  public void unbind() {
    LiveBroadcastPayActivity target = this.boundTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundTarget = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvPay = null;

    this.payView.setOnClickListener(null);
    this.payView = null;

    super.unbind();
  }
}
