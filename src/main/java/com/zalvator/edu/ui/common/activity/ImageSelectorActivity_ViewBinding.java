/*
 * Wires the views of an ImageSelectorActivity layout into the activity's fields and clears them
 * again. The constructor runs the base binding first and then looks up each view by id inside the
 * given root. unbind nulls the same fields before handing off to the base unbind, and it may run
 * only once per binding.
 */
package com.zalvator.edu.ui.common.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ImageSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageSelectorActivity boundActivity;

  @UiThread
  public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target, View source) {
    super(target, source);
    boundActivity = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in the error message.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.masking = Utils.findRequiredView(source, R.id.masking, "field 'masking'");
    target.rvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rvFolder'", RecyclerView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageSelectorActivity target = boundActivity;
    // A second unbind call ends up here, because the first call set boundActivity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.rvImage = null;
    target.tvTime = null;
    target.masking = null;
    target.rvFolder = null;
    target.tvFolderName = null;
    target.tvPreview = null;
    target.rlBottomBar = null;

    super.unbind();
  }
}
