/*
 * Draws a row of dots that mark the pages of an emoji panel and reports which dot was tapped. The
 * constructor turns the fixed dp sizes into pixels, setPointCount rebuilds the dots with the first
 * one selected, and setSelectedPoint moves the highlight between two given dots. Each dot keeps
 * its index in its tag, and the click listener reads that tag to report the index.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.DensityUtils;

import java.util.ArrayList;

public class EmojiIndicatorView extends LinearLayout {
    /**
     * Pixel sizes are worked out once in the constructor from pointSizeDp and pointMarginDp, so
     * changing the dp fields later has no effect.
     */
    private int pointSizePx;
    private int pointSizeDp = 16;
    private int pointMarginPx;
    private int pointMarginDp = 8;
    private Context context;
    private IndicatorClickListener clickListener;
    /**
     * Created only in setPointCount, so setSelectedPoint must not be called before it.
     */
    private ArrayList<View> indicators;

    public EmojiIndicatorView(Context context) {
        this(context,null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pointSizePx = DensityUtils.dp2px(context, pointSizeDp);
        pointMarginPx = DensityUtils.dp2px(context, pointMarginDp);
    }

    /**
     * Each call starts a new list and removes old children, so calling it again with another count
     * gives a fresh set with dot 0 selected. Only dots after the first get a left margin, so the
     * row has no leading gap.
     */
    public void setPointCount(int count){
        indicators = new ArrayList<>();
        removeAllViews();
        for(int i=0;i<count;i++){
            View pointView = new View(context);
            LayoutParams layoutParams = new LayoutParams(pointSizePx, pointSizePx);
            if(i!=0){
                layoutParams.leftMargin = pointMarginPx;
            }
            pointView.setLayoutParams(layoutParams);
            if(i==0){
                pointView.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
            }else{
                pointView.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);
            }
            pointView.setTag(i);
            pointView.setOnClickListener(v -> {
                if(clickListener != null){
                    clickListener.onIndicatorClick((Integer) v.getTag());
                }
            });
            indicators.add(pointView);
            addView(pointView);
        }
    }

    public void setOnIndicatorClickListener(IndicatorClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * A negative index or two equal indexes resets both to 0, so dot 0 ends up selected: for (2,
     * 2) dot 0 gets the normal background and then the selected one, and dot 2 keeps whatever it
     * had. The normal background is set before the selected one, so when both indexes are equal
     * the dot ends up selected. An index at or past the dot count makes ArrayList.get throw.
     */
    public void setSelectedPoint(int oldSelectedPoint, int locPage) {
        if(oldSelectedPoint<0 || locPage < 0 || locPage==oldSelectedPoint){
            oldSelectedPoint=locPage=0;
        }
        View oldIndicator = indicators.get(oldSelectedPoint);
        View currentIndicator = indicators.get(locPage);
        oldIndicator.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);
        currentIndicator.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
    }


    public interface IndicatorClickListener{
        void onIndicatorClick(int index);
    }
}
