/*
 * Lists cached downloads with a thumbnail, name, formatted total size and a checkbox whose
 * visibility is shared by every row. Checkbox taps go to CheckListener with the row position and
 * item; the adapter itself does not change the item's checked flag.
 */
package com.zalvator.edu.ui.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.StringUtils;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class VideoCacheAdapter extends HelperRecyclerViewAdapter<DownloadInfo> {
    private int checkboxVisibility = View.GONE;
    private CheckListener listener;

    public VideoCacheAdapter(Context context) {
        super(context, R.layout.item_video_cache);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final DownloadInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        // The thumbnail path is the directory and the file name joined as they are; when no file
        // exists there, the default icon is shown.
        String path = item.getThumbDir() + item.getThumbName();
        if (!FileUtils.isFileExists(path)) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_default_1);
        } else {
            ImageLoader.loadImage(mContext, path, (ImageView) helper.getView(R.id.iv_icon));
        }

        helper.setText(R.id.tv_size, StringUtils.formatSize(item.getTotalSize()));

        CheckBox checkbox = (CheckBox) helper.getView(R.id.checkbox);
        checkbox.setChecked(item.isChecked());
        // Rows already bound keep their old visibility until they are bound again after
        // setCheckboxVisibility.
        checkbox.setVisibility(checkboxVisibility);
        checkbox.setOnClickListener(v -> listener.onCheck(position, item));
        // Lets a click handler on the whole item reach this row's checkbox through the tag.
        helper.getItemView().setTag(checkbox);
    }


    public void setCheckboxVisibility(int visibility) {
        this.checkboxVisibility = visibility;
    }


    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    public interface CheckListener {
        void onCheck(int position, DownloadInfo info);
    }
}
