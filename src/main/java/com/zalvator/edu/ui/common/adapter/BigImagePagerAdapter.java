/*
 * Pages through full-size images in a ViewPager. Each page inflates a layout with a progress bar
 * and a zoomable PhotoView, then loads the image's big URL into it through ImageLoader. Pages are
 * added to the container when created and removed when destroyed, so the pager controls their
 * lifetime. Tapping a photo asks the hosting preview activity to close.
 */
package com.zalvator.edu.ui.common.adapter;

import android.content.Context;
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

public class BigImagePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    private Context context;
    private View currentView;
    private List<ImageInfo> images;

    public BigImagePagerAdapter(Context context, List<ImageInfo> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works here because instantiateItem returns the inflated page view itself as the
        // key object.
        return view == object;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Keeps the page the pager treats as primary; the object is the page view returned by
        // instantiateItem.
        currentView = (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated unattached (false) because container.addView below attaches it.
        View photoItemView = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
        final ProgressBar pb = (ProgressBar) photoItemView.findViewById(R.id.pb);
        final PhotoView photoView = (PhotoView) photoItemView.findViewById(R.id.pv);

        final ImageInfo imageInfo = images.get(position);
        photoView.setOnPhotoTapListener(this);
        // Lets the user zoom up to ten times the fitted size.
        photoView.setMaximumScale(10f);
        bindPhoto(imageInfo, photoView);

        // Uses the page view's own context, which is the container's, rather than the stored
        // context.
        ImageLoader.loadErrorImage(photoItemView.getContext(), imageInfo.getBigImageUrl(), photoView);
        container.addView(photoItemView);
        return photoItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView((View) object);
    }

    private void bindPhoto(final ImageInfo imageInfo, final
    PhotoView photoView) {


    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The adapter's context must be an ImagePreviewActivity; any other Context makes this cast
        // throw ClassCastException on the first tap.
        ImagePreviewActivity activity = (ImagePreviewActivity) context;
        activity.closePreview();
    }
}
