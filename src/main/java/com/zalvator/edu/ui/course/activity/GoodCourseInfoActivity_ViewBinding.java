/*
 * Connects each view field of GoodCourseInfoActivity to its view in the layout. The constructor
 * looks up each id in source with ButterKnife's required lookup, which fails when a view is absent
 * or of the wrong type. unbind clears those fields again. Each binding object can be unbound only
 * once.
 */
package com.zalvator.edu.ui.course.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.videoplayerlibrary.VideoPlayer;

public class GoodCourseInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private GoodCourseInfoActivity targetActivity;

    @UiThread
    public GoodCourseInfoActivity_ViewBinding(GoodCourseInfoActivity target, View source) {
        // The base binding runs first, then this class assigns its own fields.
        super(target, source);

        this.targetActivity = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
        target.flBuy = Utils.findRequiredViewAsType(source, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tv_course_money, "field 'tvCourseMoney'", TextView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // The layout id tv_1 is stored in the field named tvCourseNum, which shows the episode
        // count.
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvCourseNum'", TextView.class);
        target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", TextView.class);
        target.tvSingleMoney = Utils.findRequiredViewAsType(source, R.id.tv_single_money, "field 'tvSingleMoney'", TextView.class);
        target.tvSpecialTime = Utils.findRequiredViewAsType(source, R.id.tv_special_time, "field 'tvSpecialTime'", TextView.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", LinearLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.llTea = Utils.findRequiredViewAsType(source, R.id.ll_tea, "field 'llTea'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoodCourseInfoActivity target = this.targetActivity;
        if (target == null) {
            // A second unbind throws instead of clearing fields that are already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped before the fields are nulled, so any later unbind call reaches
            // the exception branch.
            this.targetActivity = null;

            target.videoPlayer = null;
            target.flBuy = null;
            target.tvBuy = null;
            target.tvCourseName = null;
            target.tvCourseMoney = null;
            target.tvBuyCount = null;
            target.recycle = null;
            target.tvCourseNum = null;
            target.tvCourseIntroduce = null;
            target.tvSingleMoney = null;
            target.tvSpecialTime = null;
            target.countDown = null;
            target.tv2 = null;
            target.tv3 = null;
            target.llTea = null;

            // The base binding is unbound last, after this class has cleared its own fields.
            super.unbind();
        }
    }
}
