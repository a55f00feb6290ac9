/*
 * Debounced click handler for the search view; it hands the view to onViewClicked, which runs
 * doSearch for that id.
 */
package com.zalvator.edu.ui.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HistorySearchSubmitClickListener extends DebouncingOnClickListener {
	final HistorySearchActivity_ViewBinding binding;
	final HistorySearchActivity activity;

	HistorySearchSubmitClickListener(HistorySearchActivity_ViewBinding binder, HistorySearchActivity activity) {
		this.binding = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.onViewClicked(v);
	}

}
