package com.zalvator.edu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * An emoticon drawn in place of its bracketed name.
 */
public class BitmapEmoticonSpan extends ImageSpan {

    public BitmapEmoticonSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
