/*
 * A debounced click listener attached to the comment input field; each accepted click goes to
 * SingleDynamicActivity.onViewClicked, which acts on the view's id.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewBindingClickListener extends DebouncingOnClickListener {
    final SingleDynamicActivity_ViewBinding binding;
    final SingleDynamicActivity activity;

    ViewBindingClickListener(SingleDynamicActivity_ViewBinding binding, SingleDynamicActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on unchanged so the activity's switch can branch on its id.
        activity.onViewClicked(view);
    }
}
