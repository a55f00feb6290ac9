/*
 * Debounced click handler for the search activity that hands the clicked view to onViewClicked,
 * which selects the action by view id.
 */
package com.zalvator.edu.ui.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActivityFirstClickListener extends DebouncingOnClickListener {
	final SearchActivity_ViewBinding binding;
	final SearchActivity activity;

	SearchActivityFirstClickListener(SearchActivity_ViewBinding binder, SearchActivity activity) {
		this.binding = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.onViewClicked(v);
	}

}
