/*
 * Pages through a list of image URL strings in a ViewPager, reusing PhotoViews from a pool of
 * four. instantiateItem takes a pooled view, adds it, loads the URL and forwards taps with the
 * position and URL. destroyItem clears the view and returns it to the pool. setImageUrls replaces
 * the list, and getItemPosition returns POSITION_NONE, so every page is rebuilt after a change.
 */
package app.ui.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class UrlPagerAdapter extends PagerAdapter {
    private OnUrlClickListener clickListener;
    private Context context;
    List<String> imageUrls;
    /**
     * Holds PhotoViews not currently attached to the pager; attached pages and this list together
     * account for the four views.
     */
    private List<PhotoView> recycledViews = new ArrayList<>(4);

    public UrlPagerAdapter(Context context, List<String> imgList) {
        this.context = context;
        // Runs after the context is stored, because each pooled view is built with it.
        initViewPool();
        imageUrls = imgList;
    }

    private void initViewPool() {
        for (int i = 0; i < 4; i++) {
            PhotoView imageView = new PhotoView(context);
            imageView.setAdjustViewBounds(true);
            recycledViews.add(imageView);
        }
    }

    public void setImageUrls(List<String> imgList) {
        imageUrls = imgList;
        // A list change alone is not shown; this call, together with getItemPosition, makes the
        // pager rebuild its pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof PhotoView) {
            final PhotoView view = (PhotoView) object;
            // Clearing the image keeps a reused view from briefly showing the previous URL's
            // picture.
            view.setImageDrawable(null);
            recycledViews.add(view);
            container.removeView(view);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        PhotoView currentView = recycledViews.remove(0);
        final String image = imageUrls.get(position);
        container.addView(currentView);

        ImageLoader.loadWithErrorIcon(context, image, currentView);
        // position and image are captured per page, so a tap reports the URL that page was built
        // with.
        currentView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onImageClick(position, image);
            }
        });
        return currentView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone on each data change, so the pager destroys and reinstantiates
        // visible pages with the new URLs instead of keeping stale ones.
        return POSITION_NONE;
    }

    public interface OnUrlClickListener {
        void onImageClick(int position, String imageUrl);
    }
}
