/*
 * Assigns the recycle_group RecyclerView to ContactsGroupActivity.mRecyclerView, failing if it is
 * missing. On unbind it nulls the field before the base unbind; a second unbind throws
 * IllegalStateException.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ContactsGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactsGroupActivity target;

  @UiThread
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
