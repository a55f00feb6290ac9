/*
 * Shows image folders in a RecyclerView, each row with the cover image, name and image count of
 * its folder. The adapter tracks a single selected row in selectedPosition and shows the check
 * icon on that row only. A tap moves the selection to the tapped row, redraws the whole list so
 * the old check disappears, and passes the folder to the OnFolderClickListener if one is set.
 */
package app.ui.media;

import android.content.Context;
import android.support.annotation.NonNull;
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

/**
 * 目录结构的适配器
 */

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private Context context;
    private ArrayList<Folder> folders;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first folder shows as selected before any tap.
     */
    private int selectedPosition = 0;

    public FolderAdapter(Context context, ArrayList<Folder> images) {
        this.context = context;
        this.folders = images;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FolderViewHolder holder, int position) {
        final Folder folder = folders.get(position);//获取文件夹
        final ArrayList<ImageInfo> images = folder.getImages();
        holder.nameView.setText(folder.getName());
        holder.selectView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        // A folder with a null or empty image list shows a count of 0. Its cover is cleared, so a
        // recycled row does not keep another folder's cover.
        if (images == null || images.isEmpty()) {
            //没有封面图片
            holder.sizeView.setText("0张");
            holder.coverView.setImageBitmap(null);
        } else {
            // The first image's thumbnail is used as the folder cover.
            holder.sizeView.setText(images.size() + "张");

            ImageLoader.loadImage(context, images.get(0).getThumbnailUrl(), holder.coverView);
        }


        holder.itemView.setOnClickListener(v -> {
            // The holder's current adapter position is read at tap time, not the position captured
            // at bind time, so the index still holds after the list shifts.
            selectedPosition = holder.getAdapterPosition();
            // A full refresh is needed because both the newly selected row and the previously
            // selected row must change their check icon.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onFolderClick(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null folder list is treated as empty.
        return folders == null ? 0 : folders.size();
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;//封面
        ImageView selectView;//选择图标
        TextView nameView;//文件夹名
        TextView sizeView;//图片数量

        public FolderViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_image);
            selectView = itemView.findViewById(R.id.iv_select);
            nameView = itemView.findViewById(R.id.tv_folder_name);
            sizeView = itemView.findViewById(R.id.tv_folder_size);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick(Folder folder);
    }

    private OnFolderClickListener listener;

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }
}
