/*
 * Binds cached download tasks to rows that show the name, thumbnail and size, with an optional
 * selection checkbox. A click on a checkbox is forwarded, with the row position and task, to the
 * listener given to setItemListener, which must be set before any row is clicked.
 */
package app.video.cache;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.AnswerUtil;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.bitmap.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 视频缓存recycler的adpater
 */
public class VideoCacheAdapter extends HelperRecyclerViewAdapter<DownloadInfo> {

    private ItemClickListener itemListener;
    //是否可见  0 可见 8 隐藏
    private int checkboxVisibility = 8;

    public VideoCacheAdapter(Context context) {
        super(context, R.layout.item_video_cache);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final DownloadInfo item) {
        holder.setText(R.id.tv_name, item.getName());
        // The thumbnail path is the task's dir plus its file name; when that file is missing, a
        // default icon is shown.
        String filePath = item.getFileDir() + item.getFileName();
        if (!FileUtils.isFileExists(filePath)) {
            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_default_1);
        } else {
            ImageLoader.loadImage(mContext, filePath, (ImageView) holder.getView(R.id.iv_icon));
        }
        holder.setText(R.id.tv_size, AnswerUtil.formatSize(item.getSize()));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        checkBox.setChecked(item.isSelected());
        checkBox.setVisibility(checkboxVisibility);
        checkBox.setOnClickListener(v->itemListener.onItemClick(position,item));
        // Tagging the row view with its checkbox lets code holding only the row reach the box.
        holder.getItemView().setTag(checkBox);
    }

    /**
     * The value goes straight to setVisibility, so it takes View visibility constants and affects
     * only rows bound afterwards.
     */
    public void setCheckboxVisibility(int checkboxVisibility){
        this.checkboxVisibility = checkboxVisibility;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemClickListener{
        void onItemClick(int position,DownloadInfo info);
    }
}
