/*
 * Stand-in for the youth Banner library's ImageLoaderInterface (com.youth.banner, not served on
 * Maven Central): makes the view of one page and shows one image path in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
