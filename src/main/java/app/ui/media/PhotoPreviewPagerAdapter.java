/*
 * Shows full-size image previews in a ViewPager. Each page is inflated from a layout holding a
 * progress bar and a PhotoView and loads the big image URL. Pages are built fresh for each
 * position and removed in destroyItem, with no reuse. A tap on a photo closes the preview through
 * the hosting activity. setPrimaryItem keeps the page currently on screen in currentView.
 */
package app.ui.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.utils.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览
 */

public class PhotoPreviewPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    private Context context;
    private List<ImageInfo> imageInfos;
    private View currentView;

    public PhotoPreviewPagerAdapter(Context context, @NonNull List<ImageInfo> imageInfo) {
        this.imageInfos = imageInfo;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is annotated non-null and is read without a null check.
        return imageInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Each page object is the root view returned by instantiateItem, so the cast holds.
        currentView = (View) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
        final ProgressBar pb = rootView.findViewById(R.id.pb);
        PhotoView imageView = rootView.findViewById(R.id.pv);
        final ImageInfo imageInfo = imageInfos.get(position);
        // The adapter itself receives photo taps, which go to onPhotoTap.
        imageView.setOnPhotoTapListener(this);
        // Allows zooming up to ten times the base scale.
        imageView.setMaximumScale(10);
        // 绑定图片
        bindImage(imageInfo, imageView);
        // 加载图片
        ImageLoader.loadWithErrorIcon(rootView.getContext(), imageInfo.getBigImageUrl(), imageView);
        container.addView(rootView);
        return rootView;
    }

    private void bindImage(ImageInfo imageInfo, PhotoView imageView) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public void onPhotoTap(View view, float x, float y) {
        // 点击关闭页面
        ((ImagePreviewActivity)context).closePreview();
    }
}
