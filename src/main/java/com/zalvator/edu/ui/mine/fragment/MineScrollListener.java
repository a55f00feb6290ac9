package com.zalvator.edu.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Reports RecyclerView scrolling to MineFragment.
 */
class MineScrollListener extends RecyclerView.OnScrollListener {

    final MineFragment mineFragment;

    MineScrollListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs after the base handling on every scroll event, including zero-distance calls, so
        // the fragment can react to any change of scroll position.
        mineFragment.onScrollChanged();
    }
}
