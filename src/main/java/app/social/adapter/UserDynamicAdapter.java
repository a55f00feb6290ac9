/*
 * Binds Dynamic posts into timeline rows. Each row has optional linkified text, up to four
 * thumbnails tiled in a fixed-size frame, and day-month and year labels. A label shows only on the
 * first post bound for its date or year. The dateToId map records which post id claimed each date
 * or year key. Rebinding that same post keeps its label, while other posts from the same date hide
 * theirs. clearDateCache must be called before the list is reloaded or reordered, because claims
 * made in an earlier bind stay in the map. Taps on the content area go to the listener set with
 * setOnItemClickListener.
 */
package app.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpanUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 动态消息
 */
public class UserDynamicAdapter extends HelperRecyclerViewAdapter<Dynamic> {
    /**
     * Keys are either the year text alone or the year text followed by the day-month text, so the
     * same day and month in different years never share a key.
     */
    private Map<String, String> dateToId = new HashMap<>();

    /**
     * If no listener was set, a tap throws a NullPointerException that the handler below catches
     * and prints, so the tap does nothing.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener<Dynamic> itemClickListener;

    public UserDynamicAdapter(Context context) {
        super(context, R.layout.item_user_dynamic);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final Dynamic item) {
        // TextUtils.isEmpty also treats null content as empty and hides the text view.
        if (TextUtils.isEmpty(item.getDynamicContent())) {
            viewHolder.setVisible(R.id.tv_content, false);
        } else {
            viewHolder.setVisible(R.id.tv_content, true);
            viewHolder.setText(R.id.tv_content, SpanUtils.linkify(mContext, item.getDynamicContent()));
        }
        // getFiles must not be null. Zero files hide the frame, one file shows it without a count,
        // and more show a total label such as 共5张 for five files, even though at most four are
        // drawn.
        if (item.getFiles().size() == 0) {
            viewHolder.setVisible(R.id.fl_icon, false);
            viewHolder.setVisible(R.id.tv_image_count, false);
        } else if (item.getFiles().size() == 1) {
            viewHolder.setVisible(R.id.fl_icon, true);
            viewHolder.setVisible(R.id.tv_image_count, false);
            bindImages(((FrameLayout) viewHolder.getView(R.id.fl_icon)), item.getFiles());
        } else {
            viewHolder.setVisible(R.id.fl_icon, true);
            viewHolder.setVisible(R.id.tv_image_count, true);
            bindImages(((FrameLayout) viewHolder.getView(R.id.fl_icon)), item.getFiles());
            viewHolder.setText(R.id.tv_image_count, String.format("共%s张", item.getFiles().size()));
        }

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(item.getCreatedTime());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String date = month + "月";
        String yearS = year + "年";
        // A single-digit day gets a leading zero so the day always takes two characters. For
        // example, day 7 of month 3 gives "07" + "3月" = "073月".
        if (day < 10) {
            date = "0" + day + date;
        } else {
            date = day + date;
        }
        // The span from index 2 to the end covers only the month part after the two day digits and
        // sizes it to 12sp.
        viewHolder.setText(R.id.tv_date, SpanUtils.sizeSpan(date, DensityUtils.sp2px(mContext, 12.0F), 2, date.length()));
        // Posts from today never show the date and never claim its key, because isFirstOccurrence
        // is not reached for them.
        if (TimeUtils.isToday(item.getCreatedTime())) {
            viewHolder.getView(R.id.tv_date).setVisibility(View.INVISIBLE);
        } else if (isFirstOccurrence(yearS + date, item.getId())) {
            viewHolder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_date).setVisibility(View.INVISIBLE);
        }

        // This year's posts hide the year and leave its key unclaimed. Older posts compete for the
        // bare year key, such as the text ending in 年.
        if (TimeUtils.isThisYear(item.getCreatedTime())) {
            viewHolder.setVisible(R.id.tv_year, false);
        } else if (isFirstOccurrence(yearS, item.getId())) {
            viewHolder.setVisible(R.id.tv_year, true);
            viewHolder.setText(R.id.tv_year, yearS);
        } else {
            viewHolder.setVisible(R.id.tv_year, false);
        }

        // The tap reports the item and position this row was bound with.
        viewHolder.setOnClickListener(R.id.rl_content, view -> {
            try {
                itemClickListener.onItemClick(view, item, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 日期未出现过时记录该条动态 id；返回该日期是否属于这条动态
     */
    private boolean isFirstOccurrence(String date, String id) {
        // A missing or empty stored id counts as unclaimed: the caller's id is stored and true is
        // returned. A null item id is stored as null, so the next caller takes the key over.
        if (TextUtils.isEmpty(dateToId.get(date))) {
            dateToId.put(date, id);
            return true;
        }
        // Otherwise the result is true only for the id that claimed the key first.
        return dateToId.get(date).equals(id);
    }

    private void bindImages(FrameLayout view, List<DynamicImg> list) {
        // Recycled rows still hold the previous item's tiles, so they are cleared before new ones
        // are built.
        view.removeAllViews();

        int count;
        // At most four thumbnails are drawn; the rest appear only in the count label.
        if (list.size() > 4) {
            count = 4;
        } else {
            count = list.size();
        }

        // Tile sizes come from the frame's own layout params, so the frame needs a fixed width and
        // height. WRAP_CONTENT and MATCH_PARENT are negative and would give tiles of zero or
        // negative size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        switch (count) {
            case 1:
                // A single tile takes the full frame size.
                ImageView image0 = createImageView(layoutParams.width, layoutParams.height, -1);
                view.addView(image0);
                image0.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(0).getThumbnail().getUrl(), image0);
                break;
            case 2:
                // Each half is width/2 minus 1dp, which leaves about a 2dp gap. For example, a
                // 200px frame where 1dp equals 3px gives two 97px tiles and a 6px gap.
                ImageView image2 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height, Gravity.START);
                image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(0).getThumbnail().getUrl(), image2);

                ImageView image21 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height, Gravity.END);
                image21.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(1).getThumbnail().getUrl(), image21);
                view.addView(image2);
                view.addView(image21);
                break;
            case 3:
                // With three images, the first fills the left half at full height, and the second
                // and third split the right half into top and bottom.
                ImageView image3_1 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height, Gravity.START);
                image3_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(0).getThumbnail().getUrl(), image3_1);

                // The half-height minus 1dp leaves a gap of about 2dp between the two stacked
                // right-hand tiles.
                ImageView image3_2 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height / 2 - (DensityUtils.dp2px(mContext, 1.0F)), Gravity.END | Gravity.TOP);
                image3_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(1).getThumbnail().getUrl(), image3_2);

                ImageView image3_3 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height / 2 - (DensityUtils.dp2px(mContext, 1.0F)), Gravity.END | Gravity.BOTTOM);
                image3_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(2).getThumbnail().getUrl(), image3_3);

                view.addView(image3_1);
                view.addView(image3_2);
                view.addView(image3_3);
                break;
            case 4:
                // With four images they form a 2x2 grid, and gravity anchors each tile to its
                // corner of the frame.
                ImageView image4_1 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height / 2 - (DensityUtils.dp2px(mContext, 1.0F)), Gravity.START | Gravity.TOP);
                image4_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(0).getThumbnail().getUrl(), image4_1);

                ImageView image4_2 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height / 2 - (DensityUtils.dp2px(mContext, 1.0F)), Gravity.END | Gravity.TOP);
                image4_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(1).getThumbnail().getUrl(), image4_2);

                ImageView image4_3 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height / 2 - (DensityUtils.dp2px(mContext, 1.0F)), Gravity.START | Gravity.BOTTOM);
                image4_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(2).getThumbnail().getUrl(), image4_3);

                ImageView image4_4 = createImageView(layoutParams.width / 2 - (DensityUtils.dp2px(mContext, 1.0F)), layoutParams.height / 2 - (DensityUtils.dp2px(mContext, 1.0F)), Gravity.END | Gravity.BOTTOM);
                image4_4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithGrayBackground(mContext, list.get(3).getThumbnail().getUrl(), image4_4);


                view.addView(image4_1);
                view.addView(image4_2);
                view.addView(image4_3);
                view.addView(image4_4);
                break;
        }
    }

    private ImageView createImageView(int width, int height, int gravity) {
        ImageView imageView = new ImageView(mContext);
        // The WRAP_CONTENT values given to the constructor are replaced straight away by the exact
        // size and gravity passed in.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * 清除已经出现过的日期标志位
     */
    public void clearDateCache() {
        // Without this, a key stays claimed by a post that may no longer be first, or that is
        // gone, so the label for that date or year can stay hidden on every row.
        dateToId.clear();
    }
}
