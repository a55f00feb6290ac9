/*
 * Pages through ImageInfo thumbnails, reusing a pool of four PhotoViews. instantiateItem takes a
 * view from the pool, attaches it, loads the thumbnail URL and reports clicks with the index and
 * image. destroyItem clears the view and returns it to the pool. The pool must hold a view
 * whenever a page is created.
 */
package com.zalvator.edu.ui.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ThumbnailPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Holds detached views ready for reuse. Its size limits how many pages can be alive together.
     */
    private List<PhotoView> pool = new ArrayList<>(4);
    private List<ImageInfo> images;
    private OnThumbnailClickListener listener;

    public ThumbnailPagerAdapter(Context context, List<ImageInfo> images) {
        this.context = context;
        // Runs after context is set, because the pooled views are built from it.
        fillPool();
        this.images = images;
    }

    // Pre-create a small pool of reusable PhotoViews
    private void fillPool() {
        for (int i = 0; i < 4; i++) {
            PhotoView photoView = new PhotoView(context);
            photoView.setAdjustViewBounds(true);
            pool.add(photoView);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never reached.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView view = (PhotoView) object;
            // Clears the drawable so a reused view doesn't briefly show an old thumbnail.
            view.setImageDrawable(null);
            pool.add(view);
            container.removeView(view);
        }
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Throws if the pool is empty, so more than four live pages are not allowed.
        PhotoView view = pool.remove(0);
        final ImageInfo imageInfo = images.get(position);
        final int index = position;
        container.addView(view);
        // Loads the thumbnail URL, not the big image URL.
        ImageLoader.loadErrorImage(context, imageInfo.getThumbnailUrl(), view);
        // The index and image are fixed when the page is created.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThumbnailClick(index, imageInfo);
            }
        });
        return view;

    }

    public interface OnThumbnailClickListener {
        void onThumbnailClick(int index, ImageInfo imageInfo);
    }

    public void setListener(OnThumbnailClickListener listener) {
        this.listener = listener;
    }
}
