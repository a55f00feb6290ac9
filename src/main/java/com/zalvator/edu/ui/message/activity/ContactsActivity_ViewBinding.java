/*
 * Finds ContactsActivity's list, index bar and side hint text view under the root view and stores
 * them in its fields. Utils throws if a required id is missing or has the wrong type. No click
 * listeners are set, so unbind only nulls the three fields and then delegates to the base binding.
 */
package com.zalvator.edu.ui.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ContactsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactsActivity target;

  public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_contacts, "field 'mRecyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    // Stops a second unbind; the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;

    super.unbind();
  }
}
