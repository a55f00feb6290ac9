package app.video.cache;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.AnswerUtil;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.bitmap.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

/**
 * 视频缓存recycler的adpater
 */
public class VideoCacheAdapter extends g<DownloadInfo> {

    /**
     * Called when a row's checkbox is clicked, with that row's position and item. Set it before
     * any checkbox can be clicked.
     */
    private ItemClickListener itemListener;
    //是否可见  0 可见 8 隐藏
    private int checkboxVisibility = 8;

    public VideoCacheAdapter(Context context) {
        super(context, R.layout.item_video_cache);
    }

    @Override
    protected void a(h holder, final int position, final DownloadInfo item) {
        holder.a(R.id.tv_name, item.getName());
        String filePath = item.getFileDir() + item.getFileName();
        if (!FileUtils.isFileExists(filePath)) {
            holder.b(R.id.iv_icon, R.mipmap.icon_default_1);
        } else {
            ImageLoader.loadImage(b, (Object) filePath, (ImageView) holder.a(R.id.iv_icon));
        }
        holder.a(R.id.tv_size, AnswerUtil.formatSize(item.getSize()));
        CheckBox checkBox = (CheckBox) holder.a(R.id.checkbox);
        checkBox.setChecked(item.isSelected());
        // Every bound row uses the adapter-wide visibility value, so all checkboxes show or hide
        // together.
        checkBox.setVisibility(checkboxVisibility);
        checkBox.setOnClickListener(v->itemListener.onItemClick(position,item));
        holder.a().setTag(checkBox);
    }

    /**
     * Only rows bound after this call get the new value. Rows already on screen keep the old one
     * until they are rebound.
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
