package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

/**
 * Photos picked for a new post. An empty string entry shows the add-more icon instead of an image.
 */
public class ReleasePhotoAdapter extends d_2<String> {

    public ReleasePhotoAdapter(Context context) {
        super(context, R.layout.item_dynamic_release_photo);
    }

    @Override
    protected void a(e holder, int position, String t) {
        if (!TextUtils.isEmpty(t)) {
            ImageLoader.loadImage(b, t, (ImageView) holder.c(R.id.iv_select_photo));
        } else {
            ((ImageView) holder.c(R.id.iv_select_photo)).setImageResource(R.mipmap.icon_more);
        }
    }
}
