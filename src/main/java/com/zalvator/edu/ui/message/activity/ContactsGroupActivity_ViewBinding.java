/*
 * Finds the single group RecyclerView under the root view and stores it in ContactsGroupActivity,
 * throwing if the id is missing. unbind clears that field, throws if called a second time, and
 * then calls the base unbind.
 */
package com.zalvator.edu.ui.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ContactsGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactsGroupActivity target;

  public ContactsGroupActivity_ViewBinding(ContactsGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_group, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
