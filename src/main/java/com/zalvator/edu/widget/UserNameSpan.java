package com.zalvator.edu.widget;

import android.view.View;

import app.text.span.ColorClickableSpan;

/**
 * A name in the praise list: drawn in the list's colour, a tap reports the entry's position.
 */
class UserNameSpan extends ColorClickableSpan {

    private final PraiseListView praiseListView;
    private final int position;

    UserNameSpan(PraiseListView praiseListView, int color, int position) {
        super(color);
        this.praiseListView = praiseListView;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        if (praiseListView.onItemClickListener != null) {
            praiseListView.onItemClickListener.onClick(position);
        }
    }
}
