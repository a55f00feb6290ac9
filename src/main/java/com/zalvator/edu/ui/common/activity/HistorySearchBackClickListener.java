/*
 * Debounced click handler for the back view; it hands the view to onViewClicked, which calls
 * back() for that id.
 */
package com.zalvator.edu.ui.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HistorySearchBackClickListener extends DebouncingOnClickListener {
	final HistorySearchActivity_ViewBinding	binding;
	final HistorySearchActivity activity;

	HistorySearchBackClickListener(HistorySearchActivity_ViewBinding binder, HistorySearchActivity activity) {
		this.binding = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.onViewClicked(v);
	}

}
