/*
 * Stand-in for the youth Banner library's ImageLoader (com.youth.banner, not served on Maven
 * Central): an ImageLoaderInterface whose pages are plain ImageViews; subclasses load the image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
