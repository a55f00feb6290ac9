/*
 * Debounced click handler for the white more icon; passes the view to
 * DynamicFragment.onViewClicked, which shows the type filter popup under the toolbar.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IvMoreWhiteClickListener extends DebouncingOnClickListener {
    final DynamicFragment_ViewBinding binding;
    final DynamicFragment fragment;

    IvMoreWhiteClickListener(DynamicFragment_ViewBinding binding, DynamicFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
