/*
 * Binds the class list's RecyclerView into the activity's recycle field and nulls it in unbind. A
 * second unbind throws, because the first one clears target.
 */
package com.zalvator.edu.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class SearchClassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchClassActivity target;

    public SearchClassActivity_ViewBinding(SearchClassActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle_search_class, "field 'recycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;

        super.unbind();
    }
}
