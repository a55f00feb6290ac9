/*
 * Binds orders to rows showing a logo, order number, name, purchase info, a styled price and a
 * status, with action buttons whose visibility follows the status. Taps on cancel, delete and pay
 * go to the OrderActionListener given to the constructor, together with the bound position. A tap
 * on the logo goes to OrderClickListener.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class OrderAdapter extends HelperRecyclerViewAdapter<Order> {

    private OrderActionListener listener;

    public OrderAdapter(Context context, OrderActionListener orderActionListener) {
        super(context, R.layout.item_order);
        this.listener = orderActionListener;
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Order item) {
        ImageLoader.loadImage(mContext, (Object) item.getCourseLogo(), (ImageView) holder.getView(R.id.iv_logo));
        String typeStr;

        // Rows with system code "002" are labelled as live orders: the content becomes the name,
        // the info line is blanked and the type line shows the course name. Any other code,
        // including null, is handled as a course order.
        if("002".equals(item.getSystemCode())){
            holder.setText(R.id.tv_order_id, String.format("订单编号：%s(直播)", item.getTradeNo()));
            holder.setText(R.id.tv_order_name, item.getContent());
            holder.setText(R.id.tv_order_info, "");
            typeStr = item.getCourseName();
        }else {
            holder.setText(R.id.tv_order_id, String.format("订单编号：%s(课程)", item.getTradeNo()));
            holder.setText(R.id.tv_order_name, item.getCourseName());
            // Type 0 is a whole-series purchase whose info line shows the order time; any other
            // type is a single-episode purchase whose info line shows the content.
            if (item.getType() == 0) {
                typeStr = "全集购买";
                holder.setText(R.id.tv_order_info, TimeUtils.formatTimeMillis(item.getOrderTime(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                typeStr = "单集购买";
                holder.setText(R.id.tv_order_info, item.getContent());
            }
        }
        holder.setText(R.id.tv_order_type,typeStr);

        // The item count is the literal 1. For a money value of 99 the text reads "共1件商品，合计 ¥ 99",
        // and the range from "¥" to the end is styled at 14sp, converted to pixels.
        String format = String.format("共%s件商品，合计 ¥ %s", 1, item.getMoney());
        TextView orderMoney = holder.getView(R.id.tv_order_money);
        orderMoney.setText(SpannableUtils.sizeColorBoldSpan(format,
                DensityUtils.sp2px(mContext, 14.0F), format.indexOf("¥"), format.length(), 0));
        TextView tvStatus = holder.getView(R.id.tv_order_status);
        String statusStr = "";
        // Status 0 (awaiting payment) shows cancel and pay with the price at the start. Status 1
        // (success) hides all buttons and moves the price to the end. Status 2 (closed) shows only
        // delete, in grey. Any other value sets empty status text.
        switch (item.getStatus()) {
            case 0:
                statusStr = "等待付款";
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_red));
                holder.setVisible(R.id.tv_delete, false);
                holder.setVisible(R.id.tv_cancel, true);
                holder.setVisible(R.id.tv_pay, true);
                orderMoney.setGravity(Gravity.START);
                break;
            case 1:
                statusStr = "交易成功";
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_red));
                holder.setVisible(R.id.tv_delete, false);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                orderMoney.setGravity(Gravity.END);
                break;
            case 2:
                statusStr = "交易关闭";
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                holder.setVisible(R.id.tv_delete, true);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                orderMoney.setGravity(Gravity.START);
                break;
        }
        tvStatus.setText(statusStr);

        // Each handler passes the position this row was bound at, together with its order.
        holder.setOnClickListener(R.id.tv_cancel, view -> listener.onCancel(position, item));
        holder.setOnClickListener(R.id.tv_delete, view -> listener.onDelete(position, item));
        holder.setOnClickListener(R.id.tv_pay, view -> listener.onPay(position, item));
        holder.setOnClickListener(R.id.iv_logo, new OrderClickListener(this, item));
    }


    public interface OrderActionListener {
        void onPay(int position, Order item);

        void onCancel(int position, Order item);

        void onDelete(int position, Order item);
    }

}
