/*
 * Connects SearchActivity's annotated fields and click handler to the inflated views and later
 * disconnects them. The constructor looks up each required view, stores it into the activity and
 * keeps the two clickable views so that unbind can remove their listeners. unbind then nulls the
 * activity's fields and runs the base class unbind last.
 */
package com.zalvator.edu.ui.common.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchActivity target;

    private View view7f09038a;
    private View view7f09017c;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // The findRequired calls fail with the quoted field or method name when the layout lacks
        // that id; view is reused for each clickable lookup.
        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f09038a = view;
        view.setOnClickListener(new SearchActivityFirstClickListener(this, target));
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // iv_back has no field in the activity and is kept only in view7f09017c so its listener
        // can be removed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09017c = view;
        view.setOnClickListener(new SearchActivitySecondClickListener(this, target));
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.recycle = null;

        view7f09038a.setOnClickListener(null);
        view7f09038a = null;
        view7f09017c.setOnClickListener(null);
        view7f09017c = null;

        super.unbind();
    }
}
