/*
 * Forwards each scroll of the feed list to DynamicFragment.updateTitleAlpha, so the toolbar
 * crossfade and status bar mode follow the scroll position.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

class DynamicFragmentScrollListener extends RecyclerView.OnScrollListener {
    final DynamicFragment fragment;

    DynamicFragmentScrollListener(DynamicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.updateTitleAlpha();
    }
}
