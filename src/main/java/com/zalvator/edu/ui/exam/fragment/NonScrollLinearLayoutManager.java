/*
 * Linear layout for PracticeTestFragment lists that reports it cannot scroll vertically, so drags
 * and flings never move the list.
 */
package com.zalvator.edu.ui.exam.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {
    final PracticeTestFragment componentFragment;
    NonScrollLinearLayoutManager(PracticeTestFragment fragment, Context context) {

        super(context);
        this.componentFragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
