/*
 * Connects SetGroupActivity's layout to its fields and its click handler. The constructor looks up
 * the two lists and two text buttons by id and routes clicks on tv_add_group, tv_delete, tv_add
 * and tv_auto_group to onViewClicked. unbind undoes all of it, may run only once, and leaves the
 * activity's view fields null.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class SetGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetGroupActivity target;

  /**
   * The click targets are kept so unbind can detach their listeners; tv_add and tv_auto_group have
   * no field on the activity, so these are their only handles.
   */
  private View viewAddGroup;

  private View viewDelete;

  private View viewAutoGroup;

  private View viewAdd;

  public SetGroupActivity_ViewBinding(final SetGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups throw an IllegalStateException that quotes the description when the
    // layout lacks the id, so a layout change fails at bind time instead of later with a null.
    target.recycleStudent = Utils.findRequiredViewAsType(source, R.id.recycle_student, "field 'recycleStudent'", RecyclerView.class);
    target.recycleGroup = Utils.findRequiredViewAsType(source, R.id.recycle_group, "field 'recycleGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    viewAddGroup = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_group, "method 'onViewClicked'");
    viewAutoGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetGroupActivity target = this.target;
    // target doubles as the bound flag: the first unbind clears it, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleStudent = null;
    target.recycleGroup = null;
    target.tvAddGroup = null;
    target.tvDelete = null;

    // The listeners are removed so the views no longer reference the activity through the
    // anonymous classes.
    viewAddGroup.setOnClickListener(null);
    viewAddGroup = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewAutoGroup.setOnClickListener(null);
    viewAutoGroup = null;

    super.unbind();
  }
}
