/*
 * Connects the blacklist screen's list: the constructor finds the required RecyclerView by id and
 * assigns it to mRecycle, and unbind clears that field before the base class releases its own
 * bindings.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ContactsBlacklistActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactsBlacklistActivity target;

  public ContactsBlacklistActivity_ViewBinding(ContactsBlacklistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_contacts_blacklist, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsBlacklistActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;

    super.unbind();
  }
}
