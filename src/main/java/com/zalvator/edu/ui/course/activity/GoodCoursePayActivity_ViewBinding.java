/*
 * Connects each view field of GoodCoursePayActivity to its view in the layout. The constructor
 * uses ButterKnife's required lookup, which fails when an id is absent or the view has the wrong
 * type. unbind nulls every one of those fields. Each binding object can be unbound only once.
 */
package com.zalvator.edu.ui.course.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.RoundImageView;

public class GoodCoursePayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value marks the bindings as cleared.
     */
    private GoodCoursePayActivity targetActivity;

    @UiThread
    public GoodCoursePayActivity_ViewBinding(GoodCoursePayActivity target, View source) {
        // The base binding is set up before this class assigns its own fields.
        super(target, source);

        this.targetActivity = target;

        target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
        target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        target.tvOriginalMoney = Utils.findRequiredViewAsType(source, R.id.tv_original_money, "field 'tvOriginalMoney'", TextView.class);
        target.tvSpecialMoney = Utils.findRequiredViewAsType(source, R.id.tv_special_money, "field 'tvSpecialMoney'", TextView.class);
        target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", TextView.class);
        // Each layout id is looked up in the source view given to the constructor, so all of these
        // views must be in that layout.
        target.ivTeacherFace = Utils.findRequiredViewAsType(source, R.id.iv_teacher_face, "field 'ivTeacherFace'", RoundImageView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        GoodCoursePayActivity target = this.targetActivity;
        if (target == null) {
            // A second unbind call throws IllegalStateException instead of clearing the fields
            // again.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared first, so any later unbind call fails at the check above.
            this.targetActivity = null;

            target.ivCourse = null;
            target.tvCourseName = null;
            target.tvSourceName = null;
            target.tvBuyType = null;
            target.tvMoney = null;
            target.tvBuyCount = null;
            target.tvOriginalMoney = null;
            target.tvSpecialMoney = null;
            target.tvCourseIntroduce = null;
            target.ivTeacherFace = null;
            target.tvPay = null;
            target.tvOrderMoney = null;
            target.bottom = null;

            // The base binding is unbound last, after all of this class's fields are null.
            super.unbind();
        }
    }
}
