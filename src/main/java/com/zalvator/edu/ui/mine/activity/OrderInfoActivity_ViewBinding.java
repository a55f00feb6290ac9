/*
 * Binds OrderInfoActivity's views and click handlers to the inflated layout, then releases them
 * again. The constructor looks up each required view by id, assigns it to the matching activity
 * field and attaches debounced click listeners to the copy link and back icon. unbind() reverses
 * this: it nulls every field, detaches both listeners and then lets the base binding clear its own
 * state. It must be called at most once per binding.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class OrderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private OrderInfoActivity target;

  /**
   * The copy and back views are kept only so unbind() can remove their click listeners. The back
   * icon has no field on the activity.
   */
  private View tvCopyView;

  private View ivBackView;

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // expected class; the quoted text names the field in that error.
    target.topType = Utils.findRequiredViewAsType(source, R.id.top_type, "field 'topType'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.courseInfo = Utils.findRequiredViewAsType(source, R.id.course_info, "field 'courseInfo'", ConstraintLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    // The copy view is found once and then cast, so the same view object serves as the tvCopy
    // field, as the listener owner and as the entry kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", ConstraintLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Only the click handler is bound for iv_back; the activity stores no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind() fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding stops pointing at the activity before the fields
    // are reset.
    this.target = null;

    target.topType = null;
    target.flTop = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvOrderInfo = null;
    target.tvOrderType = null;
    target.tvTotalMoney = null;
    target.tvVoucher = null;
    target.tvActualMoney = null;
    target.courseInfo = null;
    target.tvOrderId = null;
    target.tvCopy = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvPayWay = null;
    target.tvServicePhone = null;
    target.orderInfo = null;
    target.tvNum = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, after unbinding.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
