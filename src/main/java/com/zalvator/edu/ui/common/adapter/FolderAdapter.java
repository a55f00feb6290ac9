/*
 * Lists image folders in a RecyclerView. Each row shows the folder name, its image count with the
 * 张 suffix, and the first image as a thumbnail. The selected row gets a visible mark.
 * selectedPosition is shared by binding and the click handlers: a click moves it, redraws every
 * row so only one mark shows, then passes the folder to the listener.
 */
package com.zalvator.edu.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.bean.Folder;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.utils.ImageLoader;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private Context context;
    private ArrayList<Folder> folders;
    private LayoutInflater inflater;
    private OnFolderClickListener listener;
    /**
     * Row whose mark is shown. It starts at 0, so the first folder appears selected before any
     * click.
     */
    private int selectedPosition;

    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public FolderViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_folder, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        return holder;
    }

    public void bindItem(FolderViewHolder holder, int position) {
        final Folder folder = folders.get(position);
        final ArrayList<ImageInfo> images = folder.getImages();
        holder.nameView.setText(folder.getName());
        // Recycled holders get their mark reset on every bind, so a row can't keep a stale check.
        holder.selectBox.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // An empty or null folder shows 0张 and clears the thumbnail, so a recycled row doesn't
        // keep the previous folder's image.
        if (images == null || images.isEmpty()) {
            holder.countView.setText("0张");
            holder.thumbnail.setImageBitmap(null);
        } else {
            // The number is joined with the suffix before String.valueOf, so 12 images give "12张".
            holder.countView.setText(String.valueOf(images.size() + "张"));
            // The folder's first image serves as its cover.
            ImageInfo imageInfo = images.get(0);
            ImageLoader.loadImage(context, imageInfo.getThumbnailUrl(), holder.thumbnail);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row is bound, so it
            // matches the row's current place in the list.
            selectedPosition = holder.getAdapterPosition();
            // A full refresh is needed so the previously marked row also rebinds and hides its
            // mark.
            notifyDataSetChanged();
            if (listener != null) {
                // The folder passed on is the one captured when this row was bound.
                listener.onFolderClick(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    static
    class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView selectBox;
        TextView nameView;
        TextView countView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_image);
            selectBox = (ImageView) itemView.findViewById(R.id.iv_select);
            nameView = (TextView) itemView.findViewById(R.id.tv_folder_name);
            countView = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick(Folder folder);
    }

    public void setFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }
}
