/*
 * Fills item_good_course rows and picks one of four price displays: free, already bought,
 * promotion, or full price. A promotion with a positive end date shows a running
 * CourseCountdownTimer. Timers are kept in a SparseArray keyed by the TextView's hashCode, so a
 * recycled view restarts its single timer instead of piling up more. setListAll passes the first
 * item's current date to CacheCleaner.setCurrentTime and cancels every timer before the new list
 * is bound.
 */
package app.video.cache;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConstants;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.utils.CacheCleaner;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;

import java.util.List;

public class GoodCourseAdapter extends com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter<GoodCourse> {

    /**
     * Keyed by the view, not the position, so each TextView has at most one timer running.
     */
    private SparseArray<CountDownTimer> timers = new SparseArray<>();

    public GoodCourseAdapter(Context context) {
        super(context, R.layout.item_good_course);
    }

    @Override
    public boolean setListAll(List<GoodCourse> newData) {
        // A null or empty list skips the time update but still clears the timers below.
        if (newData != null && newData.size() > 0) {
            CacheCleaner.setCurrentTime(newData.get(0).getCurrentDate());
        }
        // Cancelling before the data is replaced stops old timers from calling onFinish with
        // positions from the new list.
        clearTimers();
        return super.setListAll(newData);
    }

    @Override
    protected void HelperBindData(com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder viewHolder, int position, GoodCourse item) {
        ImageLoader.loadWithErrorImage(mContext, item.getCoverUrl(), (ImageView) viewHolder.getView(R.id.iv_icon), R.mipmap.bg_dynamic);
        viewHolder.setText(R.id.tv_name, item.getCourseName());
        viewHolder.setText(R.id.tv_count, item.getWatchNum());
        // Every branch sets the visibility of all the price views, because a recycled row may
        // still show views from a different branch.
        if (item.getPayType() == 1) {
            //免费课程
            viewHolder.setVisible(R.id.tv_money, false);
            viewHolder.setVisible(R.id.tv_is_buy, false);
            viewHolder.setVisible(R.id.ll_special, false);
            viewHolder.setVisible(R.id.tv_special_money, false);
            viewHolder.setVisible(R.id.tv_status, true);
            viewHolder.setText(R.id.tv_status, "免费");
            viewHolder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text_green));
        } else {

            if (item.getIsBuy() == 1) {
                //已购买
                viewHolder.setVisible(R.id.tv_money, false);
                viewHolder.setVisible(R.id.tv_is_buy, true);
                viewHolder.setVisible(R.id.tv_status, false);
                viewHolder.setVisible(R.id.tv_special_money, false);
                viewHolder.setVisible(R.id.ll_special, false);
                viewHolder.setText(R.id.tv_status, "已购买");
            } else {
                viewHolder.setVisible(R.id.tv_status, false);
                viewHolder.setVisible(R.id.tv_is_buy, false);
                //全段
                if (CacheCleaner.isInTimeRange(item.getTotalStartDate(), item.getTotalEndDate())) {
                    // Example: a special price of 99 and an original price of 199 give "全集 ¥99
                    // 原价¥199".
                    String spe = String.format("全集 ¥%s 原价¥%s", item.getTotalSpecialPrice(), item.getTotalOriginalPrice());

                    // In the range but with an end date of zero or less: the promotion text goes
                    // to tv_special_money and no countdown starts.
                    if (item.getTotalEndDate() <= 0) {
                        viewHolder.setVisible(R.id.tv_money, false);
                        viewHolder.setVisible(R.id.ll_special, false);
                        viewHolder.setVisible(R.id.tv_special_money, true);
                        viewHolder.setText(R.id.tv_special_money, SpannableUtils.getPriceSpan(spe, mContext.getResources().getColor(R.color.text_hint), DensityUtils.sp2px(mContext, 10.0F)));
                    } else {
                        viewHolder.setVisible(R.id.tv_money, true);
                        viewHolder.setVisible(R.id.ll_special, true);
                        viewHolder.setVisible(R.id.tv_special_money, false);
                        viewHolder.setText(R.id.tv_money, SpannableUtils.getPriceSpan(spe, mContext.getResources().getColor(R.color.text_hint), DensityUtils.sp2px(mContext, 10.0F)));
                        TextView tv = (TextView) viewHolder.getView(R.id.tv_special);
                        tv.setTag(position);
                        // The time left is the end date minus AppConstants.count, and the timer
                        // uses it as milliseconds; for example, 10,000,000 minus 9,940,000 gives a
                        // 60,000 ms, one-minute countdown.
                        updateCountDown(position, tv, (item.getTotalEndDate() - AppConstants.count));
                    }


                } else {
                    // Outside the promotion range, only the original price is shown.
                    viewHolder.setVisible(R.id.tv_money, false);
                    viewHolder.setVisible(R.id.ll_special, false);
                    viewHolder.setVisible(R.id.tv_special_money, true);
                    viewHolder.setText(R.id.tv_special_money, String.format("全集 ¥%s", item.getTotalOriginalPrice()));
                }
            }
        }
    }

    /**
     * If this TextView already has a timer, the old one is cancelled and replaced, so the
     * countdown always follows the latest bound item.
     */
    private void updateCountDown(int position, TextView tv, long time) {
        if (timers.get(tv.hashCode()) == null) {
            //新建
            startTimer(position, tv, time);
        } else {
            //重置
            CountDownTimer timer = timers.get(tv.hashCode());
            if (timer != null) {
                timer.cancel();
                startTimer(position, tv, time);
            }
        }
    }

    private void startTimer(int position, TextView tv, long time) {
        // Ticks every 1000 ms and is stored under the same key that updateCountDown looks up.
        CountDownTimer countDownTimer = new CourseCountdownTimer(this, time, 1000, tv, position);
        timers.put(tv.hashCode(), countDownTimer);
        countDownTimer.start();
    }

    /**
     * Cancels every stored timer and then empties the map, so the next binds start new timers.
     */
    public void clearTimers() {
        if (timers == null) {
            return;
        }
        int itemCount = timers.size();
        for (int i = 0; i < itemCount; i++) {
            CountDownTimer cdt = timers.get(timers.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
        timers.clear();
    }

}
