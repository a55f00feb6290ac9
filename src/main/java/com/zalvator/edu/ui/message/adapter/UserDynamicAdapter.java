/*
 * Binds Dynamic posts to timeline rows: optional linkified text, a collage of up to four
 * thumbnails with a total-count label, and day and year labels that appear only on the first row
 * bound for each date or year. Those labels depend on shownDates, a map kept across binds that
 * records which post ID claimed each date key. Rebinding the same post keeps its label, and
 * clearShownDates resets the claims. Image tiles are rebuilt on each bind inside the row's
 * FrameLayout and are sized from that layout's own params. Taps on the content area go to the
 * listener stored by setOnItemClickListener.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserDynamicAdapter extends HelperRecyclerViewAdapter<Dynamic> {
    private BaseRecyclerViewAdapter.OnItemClickListener<Dynamic> itemClickListener;
    /**
     * Maps a date key, either the year alone or the year plus the day-and-month text, to the ID of
     * the post that first showed that label.
     */
    private Map<String, String> shownDates = new HashMap<>();

    public UserDynamicAdapter(Context context) {
        super(context, R.layout.item_user_dynamic);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final Dynamic dynamic) {
        if (TextUtils.isEmpty(dynamic.getDynamicContent())) {
            holder.setVisible(R.id.tv_content, false);
        } else {
            holder.setVisible(R.id.tv_content, true);
            holder.setText(R.id.tv_content, SpannableUtils.linkifyText(mContext, dynamic.getDynamicContent()));
        }
        //图片
        if (dynamic.getFiles().size() == 0) {
            holder.setVisible(R.id.fl_icon, false);
            holder.setVisible(R.id.tv_image_count, false);
        } else if (dynamic.getFiles().size() == 1) {
            holder.setVisible(R.id.fl_icon, true);
            holder.setVisible(R.id.tv_image_count, false);
            FrameLayout fl_image = (FrameLayout) holder.getView(R.id.fl_icon);
            bindImages(fl_image, dynamic.getFiles());
        } else {
            holder.setVisible(R.id.fl_icon, true);
            holder.setVisible(R.id.tv_image_count, true);
            FrameLayout fl_image = (FrameLayout) holder.getView(R.id.fl_icon);
            bindImages(fl_image, dynamic.getFiles());
            // The count uses the full file total while the collage shows at most four, so six
            // files give four tiles and a label reading 共6张.
            holder.setText(R.id.tv_image_count, String.format("共%s张", dynamic.getFiles().size()));
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(dynamic.getCreatedTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//第一个月份是0
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The day is zero-padded to two digits but the month is not, so the 5th of March gives
        // "053月"; the span below relies on the day always taking the first two characters.
        String date = ("") + ((day >= 10) ? day : ("0" + day)) + month + "月";
        String strYear = year + "年";
        // two-digit day at normal size, month part from index 2 at 12sp
        holder.setText(R.id.tv_date, SpannableUtils.withAbsoluteSize(date, DensityUtils.sp2px(mContext, 12), 2, date.length()));
        // Today's posts hide the day label with INVISIBLE, which keeps its space, and never claim
        // a date key.
        if (TimeUtils.isToday(dynamic.getCreatedTime())) {
            holder.getView(R.id.tv_date).setVisibility(View.INVISIBLE);
        } else {
            // The key joins the year and the day text, so the same day and month in different
            // years are separate labels.
            if(shouldShowDate(strYear+date, dynamic.getId())){
                holder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_date).setVisibility(View.INVISIBLE);
            }
        }
        // Posts from the current year never show the year; older ones show it only on the row that
        // first claimed that year key.
        if (TimeUtils.isThisYear(dynamic.getCreatedTime())) {
            holder.setVisible(R.id.tv_year, false);
        } else {
            if(shouldShowDate(strYear,dynamic.getId())){
                holder.setVisible(R.id.tv_year, true);
                holder.setText(R.id.tv_year,strYear);
            }else {
                holder.setVisible(R.id.tv_year, false);
            }
        }
        // Only the rl_content area is clickable here; any exception from the call, including when
        // no listener was set, is printed and swallowed.
        holder.setOnClickListener(R.id.rl_content, v -> {
            try {
                itemClickListener.onItemClick(v, dynamic, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Overridden to keep the listener locally, so the click handler above can call it with the
     * bound post and position.
     */
    @Override
    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener<Dynamic> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // The first item seen for a date key owns the label; only that item shows it.
    private boolean shouldShowDate(String date, String id) {
        // An empty or missing entry means the key is unclaimed, so this post takes it. Later calls
        // return true only for that same ID, which keeps the label stable when a row is rebound
        // after scrolling.
        if (TextUtils.isEmpty(shownDates.get(date))) {
            shownDates.put(date, id);
            return true;
        } else {
            return shownDates.get(date).equals(id);
        }
    }

    private void bindImages(FrameLayout layout, List<DynamicImg> medias) {
        // Rows are recycled, so tiles from a previous post are cleared before new ones are added.
        layout.removeAllViews();
        // Counts above four are capped, so extra files get no tile.
        int mediaCount = medias.size() <= 4 ? medias.size() : 4;

        // Tile sizes are taken from the container's layout params, so the container needs a fixed
        // pixel width and height for the halves to work out.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();

        switch (mediaCount) {
            case 1:
                ImageView iv1 = createImageView(layoutParams.width, layoutParams.height, FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY);
                layout.addView(iv1);
                iv1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(0).getThumbnail().getUrl(), iv1);
                break;
            case 2:
                // Two files split the width: each tile is half the width minus 1dp. A 200px
                // container at 3px per dp gives two 97px tiles with a 6px gap, pinned to start and
                // end.
                ImageView iv21 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height, Gravity.START);
                iv21.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(0).getThumbnail().getUrl(), iv21);
                ImageView iv22 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1),layoutParams.height, Gravity.END);
                iv22.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(1).getThumbnail().getUrl(), iv22);
                layout.addView(iv21);
                layout.addView(iv22);
                break;
            case 3:
                // Three files put one full-height tile on the left and two half-height tiles
                // stacked at the right top and bottom.
                ImageView iv31 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height, Gravity.START);
                iv31.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(0).getThumbnail().getUrl(), iv31);
                ImageView iv32 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height / 2 - DensityUtils.dp2px(mContext, 1), Gravity.END | Gravity.TOP);
                iv32.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(1).getThumbnail().getUrl(), iv32);
                ImageView iv33 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height / 2 - DensityUtils.dp2px(mContext, 1), Gravity.END | Gravity.BOTTOM);
                iv33.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(2).getThumbnail().getUrl(), iv33);
                layout.addView(iv31);
                layout.addView(iv32);
                layout.addView(iv33);
                break;
            case 4:
                // Four files form a 2x2 grid of quarter tiles, each 1dp short in both directions
                // to leave gaps.
                ImageView iv41 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height / 2 - DensityUtils.dp2px(mContext, 1), Gravity.START | Gravity.TOP);
                iv41.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(0).getThumbnail().getUrl(), iv41);
                ImageView iv42 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height / 2 - DensityUtils.dp2px(mContext, 1), Gravity.END | Gravity.TOP);
                iv42.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(1).getThumbnail().getUrl(), iv42);
                ImageView iv43 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height / 2 - DensityUtils.dp2px(mContext, 1), Gravity.START | Gravity.BOTTOM);
                iv43.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(2).getThumbnail().getUrl(), iv43);
                ImageView iv44 = createImageView(layoutParams.width / 2 - DensityUtils.dp2px(mContext, 1), layoutParams.height / 2 - DensityUtils.dp2px(mContext, 1), Gravity.END | Gravity.BOTTOM);
                iv44.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadGrayPlaceholder(mContext, medias.get(3).getThumbnail().getUrl(), iv44);
                layout.addView(iv41);
                layout.addView(iv42);
                layout.addView(iv43);
                layout.addView(iv44);
                break;
            // With the cap in place, only an empty list reaches here, and it leaves the container
            // with no children.
            default:
                break;
        }
    }

    /**
     * Builds an unattached ImageView whose FrameLayout params carry the given pixel size and
     * gravity; the WRAP_CONTENT values passed to the constructor are overwritten straight away.
     */
    private ImageView createImageView(int width, int height, int gravity) {
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        imageView.setLayoutParams(lp);

        return imageView;
    }

    /**
     * Drops every date claim so the next rows bound for each key show their labels again; without
     * it, a post ID that claimed a key keeps that label hidden for all other posts.
     */
    public void clearShownDates(){
        shownDates.clear();
    }
}
