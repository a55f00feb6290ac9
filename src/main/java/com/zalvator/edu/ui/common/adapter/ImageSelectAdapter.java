/*
 * Shows a grid of image thumbnails with a check box and a mask on each cell, and tracks the user's
 * picks in selectedImages. In click-callback mode a tap on the cell goes to the click listener and
 * only the check box toggles. Otherwise a tap anywhere on the cell toggles. Selection is limited
 * to one image in single-select mode, or to maxCount when that is positive, and each change is
 * reported with the new count. selectByUrls preselects images by thumbnail URL without notifying
 * the selection listener.
 */
package com.zalvator.edu.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.utils.ImageLoader;

import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ImageInfo> images;
    /**
     * Holds picks in the order they were made. contains, remove and indexOf here depend on
     * ImageInfo equality.
     */
    private ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    /**
     * A value of zero or less means no limit in multi-select mode.
     */
    private int maxCount;
    private OnSelectionListener selectionListener;
    private OnImageClickListener clickListener;
    private boolean singleSelect;
    private boolean clickCallbackMode;

    public ImageSelectAdapter(Context context, int maxCount, boolean singleSelect, boolean clickCallbackMode) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.maxCount = maxCount;
        this.singleSelect = singleSelect;
        this.clickCallbackMode = clickCallbackMode;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_images, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    public void bindItem(ImageViewHolder holder, int position) {
        final ImageInfo image = images.get(position);
        // The click listener gets the position at bind time.
        final int index = position;
        ImageLoader.loadImage(context, image.getThumbnailUrl(), holder.thumbnail);
        // Check state is recomputed from selectedImages on every bind because holders are
        // recycled.
        updateCheckState(holder, selectedImages.contains(image));
        // The check box toggles in both modes.
        holder.selectBox.setOnClickListener(v -> toggleSelection(holder, image));
        holder.itemView.setOnClickListener(v -> {
            if (clickCallbackMode) {
                if (clickListener != null) {
                    clickListener.onImageClick(image, index);
                }
            } else {
                toggleSelection(holder, image);
            }
        });
    }

    /**
     * Example: with maxCount 9 and nine images picked, tapping an unpicked image changes nothing
     * and fires no callback.
     */
    private void toggleSelection(ImageViewHolder holder, ImageInfo image) {
        if (selectedImages.contains(image)) {
            deselect(image);
            updateCheckState(holder, false);
        } else if (singleSelect) {
            // The dropped image gets no listener callback, and the select below then reports a
            // count of 1.
            clearSingleSelection();
            select(image);
            updateCheckState(holder, true);
        } else {
            if (maxCount <= 0 || selectedImages.size() < maxCount) {
                select(image);
                updateCheckState(holder, true);
            }
        }
    }

    public ImageInfo getImage(int index) {
        // Returns null for a null or empty list; otherwise the index must be in range.
        return (images == null || images.isEmpty()) ? null : images.get(index);
    }

    private void select(ImageInfo imageInfo) {
        selectedImages.add(imageInfo);
        if (selectionListener != null)
            selectionListener.onSelectionChanged(imageInfo, true, selectedImages.size());
    }

    private void deselect(ImageInfo imageInfo) {
        selectedImages.remove(imageInfo);
        if (selectionListener != null)
            selectionListener.onSelectionChanged(imageInfo, false, selectedImages.size());
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageInfo> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    private void updateCheckState(ImageViewHolder holder, boolean select) {
        if (select) {
            holder.selectBox.setImageResource(R.mipmap.icon_checkbox_sel);
            // A selected cell gets a darker mask (0.5) than an unselected one (0.2).
            holder.maskView.setAlpha(0.5f);
        } else {
            holder.selectBox.setImageResource(R.mipmap.icon_checkbox_un_sel);
            holder.maskView.setAlpha(0.2f);
        }
    }

    static
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView selectBox;
        ImageView maskView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_image);
            selectBox = (ImageView) itemView.findViewById(R.id.iv_select);
            maskView = (ImageView) itemView.findViewById(R.id.iv_masking);
        }
    }

    // In single-select mode, drop the previous selection and refresh its item
    private void clearSingleSelection() {
        // Acts only when exactly one image is picked. indexOf gives -1 if that image is not in the
        // current list, and then no row is refreshed.
        if (images != null && selectedImages.size() == 1) {
            int position = images.indexOf(selectedImages.get(0));
            // The list is cleared before the row is refreshed, so the rebind draws that row
            // unchecked.
            selectedImages.clear();
            if (position != -1) {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Each URL is matched against thumbnail URLs and only the first matching image is taken. An
     * image already picked is not added twice. No selection callbacks fire.
     */
    public void selectByUrls(ArrayList<String> selectUrls) {
        if (images == null || selectUrls == null)
            return;
        for (String selectUrl : selectUrls) {
            // Stops adding once the single or maxCount limit is reached; for example, maxCount 2
            // with three matching URLs picks the first two.
            if (isSelectionFull())
                return;
            for (ImageInfo imageInfo : images) {
                if (selectUrl.equals(imageInfo.getThumbnailUrl())) {
                    if (!selectedImages.contains(imageInfo)) {
                        selectedImages.add(imageInfo);
                    }
                    break;
                }
            }
        }
        // Redraws every cell so the new check states appear.
        notifyDataSetChanged();
    }

    private boolean isSelectionFull() {
        // In multi-select mode with maxCount of zero or less this is never true.
        return (singleSelect && selectedImages.size() == 1)
                || (maxCount > 0 && selectedImages.size() == maxCount);
    }

    public ArrayList<ImageInfo> getSelectedImages() {
        // Returns the adapter's own list, so a caller's changes affect the adapter's selection
        // state.
        return selectedImages;
    }

    public interface OnSelectionListener {
        void onSelectionChanged(ImageInfo image, boolean selected, int currentSelectCount);
    }

    public void setSelectionListener(OnSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageInfo image, int index);
    }

    public void setClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
