/*
 * Pages through ImageInfo thumbnails in a ViewPager, reusing PhotoViews from a pool of four.
 * instantiateItem takes the first pooled view, adds it to the container, starts loading the
 * thumbnail URL and forwards taps to the OnImageClickListener. destroyItem clears a view and puts
 * it back in the pool, so the pool and the attached pages share the same four views.
 */
package app.ui.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览
 */

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageInfo> images;
    /**
     * Holds the PhotoViews not attached to the pager; each attached page has taken one out of this
     * list.
     */
    private List<PhotoView> recycledViews = new ArrayList<>(4);

    public ImagePagerAdapter(Context context, List<ImageInfo> imgList) {
        this.context = context;
        // Must come after the context is stored, because every pooled PhotoView is built with it.
        initViewPool();
        images = imgList;
    }

    private void initViewPool() {
        for (int i = 0; i < 4; i++) {
            PhotoView imageView = new PhotoView(context);
            imageView.setAdjustViewBounds(true);
            recycledViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof PhotoView) {
            final PhotoView view = (PhotoView) object;
            // Clearing the drawable keeps a reused view from showing the previous page's image
            // while the next one loads.
            view.setImageDrawable(null);
            recycledViews.add(view);
            container.removeView(view);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Takes a view out of the pool; destroyItem returns it once the page leaves the pager.
        PhotoView currentView = recycledViews.remove(0);
        final ImageInfo image = images.get(position);
        container.addView(currentView);

        ImageLoader.loadWithErrorIcon(context, image.getThumbnailUrl(), currentView);
        // The listener is checked when the tap happens, so one set later still receives taps on
        // pages already created.
        currentView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onImageClick(position, image);
            }
        });
        return currentView;
    }

    public interface OnImageClickListener {
        void onImageClick(int position, ImageInfo imageInfo);
    }

    private OnImageClickListener clickListener;

    public void setClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
