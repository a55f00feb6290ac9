/*
 * Handles a tap on an order's logo. Only completed orders (status 1) whose system code is empty or
 * "001" open the course info screen for the order's course and catalogue entry.
 */
package app.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zalvator.edu.ui.course.activity.GoodCourseInfoActivity;
import com.zalvator.edu.ui.mine.bean.Order;

class OrderClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final Order order;

    OrderClickListener(OrderAdapter orderAdapter, Order order) {
        this.adapter = orderAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (order.getStatus() == 1) {
            if(TextUtils.isEmpty(order.getSystemCode()) || order.getSystemCode().equals("001") ){
                GoodCourseInfoActivity.start(v.getContext(), order.getCourseId(), 2, order.getCourseCatalogueId());
            }
        }
    }
}
