/*
 * Binds each live broadcast row: cover image, name, teacher, start and end times, and a collect
 * icon. It also binds an optional play status icon and a price area that shows exactly one of a
 * free label, a bought label or the price. Taps on the collect icon go to an optional
 * OnCollectListener. The adapter itself never changes the collect state.
 */
package app.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class LiveBroadcastAdapter extends HelperRecyclerViewAdapter<LiveBroadcast> {

    /**
     * Read at bind time, so a change only affects rows bound afterwards.
     */
    private boolean showPlayStatus;

    private OnCollectListener listener;

    /**
     * Receives the bound item when its collect icon is tapped.
     */
    public interface OnCollectListener {
        void onCollect(LiveBroadcast broadcast);
    }

    public LiveBroadcastAdapter(Context context) {
        super(context, R.layout.item_live_broadcast);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, LiveBroadcast bean) {
        ImageLoader.loadWithPlaceholder(mContext, bean.getImgUlr(), (ImageView) holder.getView(R.id.iv_img), R.mipmap.ic_item_live_broadcast);
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_teacher, String.format("主讲老师：%s", bean.getTeacher()));
        holder.setText(R.id.tv_date_start, String.format("开始时间：%s", TimeUtils.formatTimeMillis(bean.getPlayStartTime(), "yyyy/MM/dd HH:mm")));
        holder.setText(R.id.tv_date_end, String.format("结束时间：%s", TimeUtils.formatTimeMillis(bean.getPlayEndTime(), "yyyy/MM/dd HH:mm")));
        holder.setImageResource(R.id.iv_collect, bean.isCollect() ? R.mipmap.ic_collect : R.mipmap.ic_not_collect);
        if (showPlayStatus) {
            holder.setVisible(R.id.iv_play_status, true);
            // Status 1 shows the waiting icon, 10 the in-progress icon, and any other value the
            // finished icon.
            holder.setImageResource(R.id.iv_play_status, bean.getPlayStatus() == 1 ? R.mipmap.ic_play_wait : bean.getPlayStatus() == 10 ? R.mipmap.ic_play_being : R.mipmap.ic_play_over);
        } else {
            holder.setVisible(R.id.iv_play_status, false);
        }
        // Prices must be numeric strings, since a null or non-numeric price throws during binding.
        // An original price of 0 shows only the free label, whatever isJoin returns.
        if (Double.parseDouble(bean.getOriginalPrice()) == 0) {
            holder.setVisible(R.id.tv_pay_status, true);
            holder.setVisible(R.id.tv_money, false);
            holder.setVisible(R.id.tv_is_buy, false);
        } else {
            // For a paid broadcast the user has joined, only the bought label shows.
            if (bean.isJoin()) {
                holder.setVisible(R.id.tv_pay_status, false);
                holder.setVisible(R.id.tv_money, false);
                holder.setVisible(R.id.tv_is_buy, true);
            } else {
                holder.setVisible(R.id.tv_pay_status, false);
                holder.setVisible(R.id.tv_money, true);
                holder.setVisible(R.id.tv_is_buy, false);
                // With a special price of 0, only the original price is shown. Otherwise, for
                // example, special "99" and original "199" give "价格 ¥99 ¥199", styled by
                // SpannableUtils.strikeLastMarker with the hint colour and a 10sp size.
                if (Double.parseDouble(bean.getSpecialPrice()) == 0) {
                    String money = String.format("价格 ¥%s", bean.getOriginalPrice());
                    holder.setText(R.id.tv_money, money);
                } else {
                    String money = String.format("价格 ¥%s ¥%s", bean.getSpecialPrice(), bean.getOriginalPrice());
                    holder.setText(R.id.tv_money, SpannableUtils.strikeLastMarker(money, mContext.getResources().getColor(R.color.text_hint), DensityUtils.sp2px(mContext, 10f)));
                }
            }
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.setOnClickListener(R.id.iv_collect, v -> {
            if (null != listener) {
                listener.onCollect(bean);
            }
        });
    }

    public void setShowPlayStatus(boolean showPlayStatus) {
        this.showPlayStatus = showPlayStatus;
    }

    public void setListener(OnCollectListener listener) {
        this.listener = listener;
    }


}
