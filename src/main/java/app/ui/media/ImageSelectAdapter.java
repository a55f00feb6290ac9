/*
 * Shows a grid of images that the user can select, with the selection kept in selectedImages. In
 * single mode a new pick replaces the old one. Otherwise maxCount caps the selection, and a value
 * of 0 or less means no cap. Changes from taps go through addSelected and removeSelected, which
 * report the image, its new state and the new count to the SelectionListener. In viewImage mode a
 * tap on the cell opens the image through ImageClickListener, and only the checkbox toggles
 * selection. setImages must supply the list before anything is shown.
 */
package app.ui.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 图片适配器
 */

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ImageInfo> images;
    /**
     * Holds images in the order they were picked; membership is tested with contains, so it relies
     * on ImageInfo equality.
     */
    private ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    private int maxCount;
    // 是否是单选
    private boolean single;
    // 是否只浏览图片
    private boolean viewImage;

    public ImageSelectAdapter(Context context, int maxCount, boolean single, boolean viewImage) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.maxCount = maxCount;
        this.single = single;
        this.viewImage = viewImage;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_images, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, int position) {
        final ImageInfo image = images.get(position);
        // 展示图片
        ImageLoader.loadImage(context, image.getThumbnailUrl(), holder.imageView);
        // 设置选中状态
        updateCheckbox(holder, selectedImages.contains(image));
        // 设置监听
        holder.selectView.setOnClickListener(v -> toggleSelection(holder, image));
        // Outside viewImage mode, a tap on the cell does the same as a tap on the checkbox.
        holder.itemView.setOnClickListener(v -> {
            if (viewImage) {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(image, position);
                }
            } else {
                toggleSelection(holder, image);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setImages provides a list.
        return images == null ? 0 : images.size();
    }

    /**
     * Returns null when there is no list or the list is empty.
     */
    public ImageInfo getItem(int position) {
        if (images != null && !images.isEmpty()) {
            return images.get(position);
        } else {
            return null;
        }
    }

    private void addSelected(final ImageInfo image) {
        selectedImages.add(image);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, true, selectedImages.size());
        }
    }

    private void removeSelected(final ImageInfo image) {
        selectedImages.remove(image);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, false, selectedImages.size());
        }
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageInfo> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    private void updateCheckbox(ImageViewHolder holder, boolean isSelect) {
        if (isSelect) {
            holder.selectView.setImageResource(R.mipmap.icon_checkbox_sel);
            // A selected image gets a darker mask (alpha 0.5 instead of 0.2).
            holder.maskView.setAlpha(0.5f);
        } else {
            holder.selectView.setImageResource(R.mipmap.icon_checkbox_un_sel);
            holder.maskView.setAlpha(0.2f);
        }
    }

    /**
     * Selected images are always unselected. Unselected ones are added only if room remains. For
     * example, with maxCount 9 and 9 already chosen, a tap on a tenth image changes nothing and
     * calls no listener.
     */
    private void toggleSelection(ImageViewHolder holder, ImageInfo image) {
        if (selectedImages.contains(image)) {
            removeSelected(image);
            updateCheckbox(holder, false);
        } else if (single) {
            clearSingleSelection();
            addSelected(image);
            updateCheckbox(holder, true);
        } else if (maxCount <= 0 || selectedImages.size() < maxCount) {
            addSelected(image);
            updateCheckbox(holder, true);
        }
    }

    /**
     * Drops the previous single pick without a listener call, so in single mode the listener sees
     * only the new pick, with a count of 1. The old pick's row is redrawn to uncheck it, unless
     * that image is missing from the current list (index -1).
     */
    private void clearSingleSelection() {
        if (images != null && selectedImages.size() == 1) {
            int index = images.indexOf(selectedImages.get(0));
            selectedImages.clear();
            if (index != -1) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Matches each saved path against the thumbnail URLs, taking only the first matching image and
     * skipping any already selected. It stops once the selection is full. Items are added
     * directly, so the selection listener is not called, and the whole list is refreshed at the
     * end.
     */
    public void restoreSelection(ArrayList<String> selectedPaths) {
        if (images == null || selectedPaths == null) {
            return;
        }
        for (String selectedPath: selectedPaths) {
            if (isSelectionFull()) {
                return;
            }
            for (ImageInfo imageInfo: images) {
                if (selectedPath.equals(imageInfo.getThumbnailUrl())) {
                    if (!selectedImages.contains(imageInfo)) {
                        selectedImages.add(imageInfo);
                    }
                    break;
                }
            }
        }
        // 重新刷新
        this.notifyDataSetChanged();
    }

    private boolean isSelectionFull() {
        // Full means one pick in single mode, or exactly maxCount picks when maxCount is positive.
        return (single && selectedImages.size() == 1) || (maxCount > 0 && selectedImages.size() == maxCount);
    }

    /**
     * Returns the adapter's own list, so callers see later changes to the selection.
     */
    public ArrayList<ImageInfo> getSelectedImages() {
        return selectedImages;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selectView;
        ImageView maskView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            selectView = itemView.findViewById(R.id.iv_select);
            maskView = itemView.findViewById(R.id.iv_masking);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(ImageInfo imageInfo, boolean selectState, int selectCount);
    }

    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface ImageClickListener {
        void onImageClick(ImageInfo imageInfo, int position);
    }

    private ImageClickListener imageClickListener;

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
