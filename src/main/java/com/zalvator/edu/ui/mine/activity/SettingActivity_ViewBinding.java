/*
 * Binds SettingActivity's two SwitchViews by id and sends clicks on the five rows tv_private,
 * tv_update_pwd, tv_about, tv_login and tv_exit to onViewClicked. unbind clears the switch fields,
 * detaches every row listener, and may be called only once.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.zalvator.edu.widget.SwitchView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * The rows have no fields on the activity; these references exist only so unbind can remove
   * their listeners.
   */
  private View viewPrivate;

  private View viewUpdatePwd;

  private View viewAbout;

  private View viewLogin;

  private View viewExit;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes the findRequired call throw an IllegalStateException carrying the quoted
    // description, so a layout without any of these views fails as soon as the screen binds.
    target.switchDownload = Utils.findRequiredViewAsType(source, R.id.switch_download, "field 'switchDownload'", SwitchView.class);
    target.switchPlay = Utils.findRequiredViewAsType(source, R.id.switch_play, "field 'switchPlay'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClicked'");
    viewPrivate = view;
    // Each row uses a DebouncingOnClickListener, which filters rapid repeat clicks before they
    // reach onViewClicked, so a double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "method 'onViewClicked'");
    viewUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target doubles as the bound flag: the first unbind clears it, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchDownload = null;
    target.switchPlay = null;

    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewUpdatePwd.setOnClickListener(null);
    viewUpdatePwd = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewExit.setOnClickListener(null);
    viewExit = null;

    super.unbind();
  }
}
