/*
 * Click handler for the phone-change confirm button. It extends ButterKnife's debouncing listener,
 * so a quick second tap is dropped, and it forwards each accepted click to the fragment's confirm
 * handler.
 */
package com.zalvator.edu.ui.mine.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UsePhoneChangeClickListener extends DebouncingOnClickListener {
    final UsePhoneChangeFragment_ViewBinding binding;
    final UsePhoneChangeFragment fragment;

    UsePhoneChangeClickListener(UsePhoneChangeFragment_ViewBinding binding, UsePhoneChangeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onConfirmClicked();
    }
}
