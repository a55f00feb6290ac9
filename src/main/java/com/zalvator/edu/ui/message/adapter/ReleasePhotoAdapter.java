/*
 * Binds the photo picker grid for a new post: a non-empty entry loads that image, and an empty or
 * null entry shows the add-more icon.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ReleasePhotoAdapter extends HelperRecyclerViewAdapter<String> {

    public ReleasePhotoAdapter(Context context) {
        super(context, R.layout.item_dynamic_release_photo);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String t) {
        if (!TextUtils.isEmpty(t)) {
            ImageLoader.loadImage(mContext, t, (ImageView) holder.getView(R.id.iv_select_photo));
        } else {
            ((ImageView) holder.getView(R.id.iv_select_photo)).setImageResource(R.mipmap.icon_more);
        }
    }
}
