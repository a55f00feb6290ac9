/*
 * Debounced click handler for the white camera icon; passes the view to
 * DynamicFragment.onViewClicked, which opens DynamicReleaseActivity with request code 1.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IvCameraWhiteClickListener extends DebouncingOnClickListener {
    final DynamicFragment_ViewBinding binding;
    final DynamicFragment fragment;

    IvCameraWhiteClickListener(DynamicFragment_ViewBinding binding, DynamicFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
