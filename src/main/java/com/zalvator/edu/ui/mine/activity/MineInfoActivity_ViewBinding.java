/*
 * Wires a MineInfoActivity to its inflated layout with Butter Knife. The constructor calls the
 * base binding first, then looks up each view by id and stores it in the activity's fields. It
 * also attaches debounced click listeners to the user icon and the back button, and both forward
 * to the activity's onViewClicked. unbind undoes this exactly once: it clears the fields and
 * detaches the listeners, then hands off to the base binding last.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.ImageBackground;
import com.zalvator.edu.widget.RoundImageView;

public class MineInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MineInfoActivity target;

    /**
     * Kept only so unbind can remove the listener installed on the icon; clearing the activity
     * fields alone would leave the view holding a listener that captures the activity.
     */
    private View userIconView;
    private View backView;

    public MineInfoActivity_ViewBinding(MineInfoActivity target, View root) {
        super(target, root);
        this.target = target;

        target.imageBg = Utils.findRequiredViewAsType(root, R.id.image_bg, "field 'imageBg'", ImageBackground.class);
        target.title = Utils.findRequiredViewAsType(root, R.id.tv_title, "field 'title'", TextView.class);
        // The icon is both a bound field and a click target, so it is found once as a plain View
        // and then cast; the description names both uses in the error a missing id produces.
        View userIcon = Utils.findRequiredView(root, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
        target.ivUserIcon = Utils.castView(userIcon, R.id.iv_user_icon, "field 'ivUserIcon'", RoundImageView.class);
        userIconView = userIcon;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap triggers the action once.
        userIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(root, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(root, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvDepartments = Utils.findRequiredViewAsType(root, R.id.tv_departments, "field 'tvDepartments'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(root, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvInspectionClass = Utils.findRequiredViewAsType(root, R.id.tv_inspection_class, "field 'tvInspectionClass'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(root, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvClassNumber = Utils.findRequiredViewAsType(root, R.id.tv_class_number, "field 'tvClassNumber'", TextView.class);
        target.flGrade = Utils.findRequiredViewAsType(root, R.id.fl_grade, "field 'flGrade'", FrameLayout.class);
        target.flInspectionClass = Utils.findRequiredViewAsType(root, R.id.fl_inspection_class, "field 'flInspectionClass'", FrameLayout.class);
        target.tvEmail = Utils.findRequiredViewAsType(root, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.flEmail = Utils.findRequiredViewAsType(root, R.id.fl_email, "field 'flEmail'", FrameLayout.class);
        // The back button has no field on the activity and is looked up only to carry the click
        // listener.
        View back = Utils.findRequiredView(root, R.id.iv_back, "method 'onViewClicked'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fields below can still be reset.
        MineInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBg = null;
        target.title = null;
        target.ivUserIcon = null;
        target.tvName = null;
        target.tvSchool = null;
        target.tvDepartments = null;
        target.tvGrade = null;
        target.tvInspectionClass = null;
        target.tvPhone = null;
        target.tvClassNumber = null;
        target.flGrade = null;
        target.flInspectionClass = null;
        target.tvEmail = null;
        target.flEmail = null;

        // Detaching the listeners drops the reference to the activity that the views would
        // otherwise keep through them.
        userIconView.setOnClickListener(null);
        userIconView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Base bindings are released after this class's own, mirroring the constructor, which
        // binds the base first.
        super.unbind();
    }
}
