/*
 * Connects the banner library's image loader to the app's ImageLoader, and sets each banner image
 * to FIT_XY so it stretches to fill its view before loading.
 */
package app.video.cache;

import android.content.Context;
import android.widget.ImageView;



import com.zalvator.edu.utils.ImageLoader;

/**
 * 自定义的图片加载器
 */

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadImage(context, path, imageView);
    }
}
