/*
 * Binds the inspection-release screen's views into the activity's fields and sends clicks on eight
 * of them to the activity's single onViewClicked handler, then undoes both in unbind. The
 * constructor finds each view by id in the source view. Four views are both stored as fields and
 * made clickable, and four are only made clickable. Each clickable view is also kept in a private
 * field here, so that unbind can detach its listener. Unbind can run once per binding: it clears
 * the activity's fields first, then the listeners, and then the base class's bindings.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ReleaseInspectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only until unbind, which nulls it and uses the null value to reject a second call.
     */
    private ReleaseInspectionActivity target;

    /**
     * These eight views are kept only so that unbind can remove their click listeners; the
     * activity never sees these references.
     */
    private View viewInspectionDate;
    private View viewStartTime;
    private View viewEndTime;
    private View viewPattern;
    private View viewInspectionName;
    private View viewRelease;
    private View viewInspectionClass;
    private View viewInspectionExam;

    public ReleaseInspectionActivity_ViewBinding(ReleaseInspectionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvInspectionName = Utils.findRequiredViewAsType(source, R.id.tv_inspection_name, "field 'tvInspectionName'", TextView.class);
        target.tvInspectionClass = Utils.findRequiredViewAsType(source, R.id.tv_inspection_class, "field 'tvInspectionClass'", TextView.class);
        target.tvInspectionExam = Utils.findRequiredViewAsType(source, R.id.tv_inspection_exam, "field 'tvInspectionExam'", TextView.class);
        // The view is looked up once, then cast and stored, so the same instance serves both as
        // the activity's field and as the click source.
        view = Utils.findRequiredView(source, R.id.tv_inspection_date, "field 'tvInspectionDate' and method 'onViewClicked'");
        target.tvInspectionDate = Utils.castView(view, R.id.tv_inspection_date, "field 'tvInspectionDate'", TextView.class);
        viewInspectionDate = view;
        // ButterKnife's debouncing listener drops rapid repeated taps, so a double tap on a picker
        // or on release produces a single doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same onViewClicked, so the activity must tell the
                // sources apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.inspectionDate = Utils.findRequiredViewAsType(source, R.id.inspection_date, "field 'inspectionDate'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPattern = Utils.findRequiredViewAsType(source, R.id.tv_inspection_pattern, "field 'tvPattern'", TextView.class);
        // The container is bound under the field name Pattern as it stands, while tvPattern holds
        // the text view inside it.
        view = Utils.findRequiredView(source, R.id.inspection_pattern, "field 'Pattern' and method 'onViewClicked'");
        target.Pattern = Utils.castView(view, R.id.inspection_pattern, "field 'Pattern'", RelativeLayout.class);
        viewPattern = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", LinearLayout.class);
        // From here on, the views only get click handling and are not given to the activity as
        // fields.
        view = Utils.findRequiredView(source, R.id.inspection_name, "method 'onViewClicked'");
        viewInspectionName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
        viewRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inspection_class, "method 'onViewClicked'");
        viewInspectionClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inspection_exam, "method 'onViewClicked'");
        viewInspectionExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseInspectionActivity target = this.target;
        // A second unbind finds target already null and throws, instead of silently clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the inflated views.
        target.tvInspectionName = null;
        target.tvInspectionClass = null;
        target.tvInspectionExam = null;
        target.tvInspectionDate = null;
        target.etInput = null;
        target.inspectionDate = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvPattern = null;
        target.Pattern = null;
        target.selectDate = null;

        // Each listener captured the activity, so it is detached before the reference is dropped;
        // otherwise a tap after unbind would still call onViewClicked.
        viewInspectionDate.setOnClickListener(null);
        viewInspectionDate = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewPattern.setOnClickListener(null);
        viewPattern = null;
        viewInspectionName.setOnClickListener(null);
        viewInspectionName = null;
        viewRelease.setOnClickListener(null);
        viewRelease = null;
        viewInspectionClass.setOnClickListener(null);
        viewInspectionClass = null;
        viewInspectionExam.setOnClickListener(null);
        viewInspectionExam = null;

        // The base class is unbound last, after this subclass has cleared its own bindings.
        super.unbind();
    }
}
