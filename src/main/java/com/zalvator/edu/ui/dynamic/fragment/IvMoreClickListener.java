/*
 * Debounced click handler for the more icon; passes the view to DynamicFragment.onViewClicked,
 * which shows the type filter popup under the toolbar.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IvMoreClickListener extends DebouncingOnClickListener {
    final DynamicFragment_ViewBinding binding;
    final DynamicFragment fragment;

    IvMoreClickListener(DynamicFragment_ViewBinding binding, DynamicFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
