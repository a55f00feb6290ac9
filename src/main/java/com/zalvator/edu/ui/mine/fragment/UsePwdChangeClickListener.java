/*
 * Click handler for the password-change confirm button. It is debounced by ButterKnife, so quick
 * repeat taps are ignored, and each accepted click calls the fragment's view-click handler.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UsePwdChangeClickListener extends DebouncingOnClickListener {
    final UsePwdChangeFragment_ViewBinding binding;
    final UsePwdChangeFragment fragment;

    UsePwdChangeClickListener(UsePwdChangeFragment_ViewBinding binding, UsePwdChangeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onViewClicked();
    }
}
