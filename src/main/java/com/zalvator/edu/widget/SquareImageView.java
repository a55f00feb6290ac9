/*
 * Measures with the width spec in both directions, so the height gets the same constraint as the
 * width: a 300px-wide slot gives a 300px-tall view.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
