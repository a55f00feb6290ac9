/*
 * Pages through photos given by URL, reusing a pool of four PhotoViews. instantiateItem takes a
 * view from the pool, attaches it, loads the URL and wires a click callback. destroyItem clears
 * the view and returns it to the pool. Because getItemPosition returns POSITION_NONE, setUrls
 * makes the pager rebuild every page.
 */
package com.zalvator.edu.ui.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Holds views not currently attached to the pager. A page can only be created while this is
     * non-empty.
     */
    private List<PhotoView> pool = new ArrayList<>(4);
    private OnPhotoClickListener listener;
    List<String> urls;

    public PhotoPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        // Runs after context is assigned, because fillPool creates views from it.
        fillPool();
        this.urls = urls;
    }

    // Pre-create a small pool of reusable PhotoViews
    private void fillPool() {
        for (int i = 0; i < 4; i++) {
            PhotoView photoView = new PhotoView(context);
            photoView.setAdjustViewBounds(true);
            pool.add(photoView);
        }
    }


    public void setUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView view = (PhotoView) object;
            // Drops the image before the view goes back to the pool, so it can't flash when
            // reused.
            view.setImageDrawable(null);
            pool.add(view);
            container.removeView(view);
        }
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Throws if more than four pages are alive at once. With ViewPager's default offscreen
        // limit of one, at most three exist.
        PhotoView view = pool.remove(0);
        final String url = urls.get(position);
        container.addView(view);
        ImageLoader.loadErrorImage(context, url, view);
        // Position and url are captured when the page is created.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(position, url);
            }
        });
        return view;

    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position, String url);
    }

    public void setPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged destroys and rebuilds them and
        // their views go back through the pool.
        return POSITION_NONE;
    }
}
