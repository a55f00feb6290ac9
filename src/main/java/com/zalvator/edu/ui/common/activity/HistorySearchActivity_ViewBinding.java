/*
 * Binds the search activity's four views from a source view and attaches debounced click listeners
 * to the back and search views, both of which call onViewClicked. unbind reverses all of it and
 * may be called only once.
 */
package com.zalvator.edu.ui.common.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class HistorySearchActivity_ViewBinding extends BaseActivity_ViewBinding {
	private HistorySearchActivity target;

	/**
	 * The clicked views are kept so unbind can remove their listeners.
	 */
	private View ivBackView;
	private View tvSearchView;

	@UiThread
	public HistorySearchActivity_ViewBinding(HistorySearchActivity target, View source) {
		super(target, source);

		this.target = target;

		// A required view that is missing from the layout stops binding with an error that names
		// the field.
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		view.setOnClickListener(new HistorySearchBackClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
		target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
		tvSearchView = view;
		view.setOnClickListener(new HistorySearchSubmitClickListener(this, target));
		target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		HistorySearchActivity target = this.target;
		// A second unbind throws, because target was set to null on the first.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.etSearch = null;
		target.ivBack = null;
		target.tvSearch = null;
		target.flContent = null;

		ivBackView.setOnClickListener(null);
		ivBackView = null;
		tvSearchView.setOnClickListener(null);
		tvSearchView = null;

		// The parent's bindings are cleared only after this class's own.
		super.unbind();
	}

}
