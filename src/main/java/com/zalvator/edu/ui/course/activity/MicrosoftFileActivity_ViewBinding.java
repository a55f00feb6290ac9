/*
 * Butter Knife binding for MicrosoftFileActivity. The constructor finds each annotated view in
 * source and assigns it to the activity's fields, and sends clicks on the button and cancel views
 * to onViewClicked through debouncing listeners. unbind clears those fields and listeners and may
 * run only once.
 */
package com.zalvator.edu.ui.course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class MicrosoftFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MicrosoftFileActivity target;

  private View buttonView;

  private View cancelView;

  public MicrosoftFileActivity_ViewBinding(final MicrosoftFileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    // tv_button is both a field and a click target, so it is found once, cast for the field, and
    // its View kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDownInfo = Utils.findRequiredViewAsType(source, R.id.tv_down_info, "field 'tvDownInfo'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // tv_cancel has no field in the activity, so only its View is kept, for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MicrosoftFileActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.tvButton = null;
    target.tvDownInfo = null;
    target.progressBar = null;
    target.rlProgress = null;
    target.llDownload = null;
    target.ivIcon = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base binding is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
