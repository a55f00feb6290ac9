package app.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class DynamicPhotoAdapter extends g<String> {

    public DynamicPhotoAdapter(Context context) {
        super(context, R.layout.item_dynamic_release_photo);
    }

    @Override
    protected void a(h holder, int position, String Picture) {

        // A null or empty entry shows the ic_more_img resource in place of a photo.
        if (!TextUtils.isEmpty(Picture)) {
            ImageLoader.loadImage(b, (Object) Picture, (ImageView) holder.a(R.id.iv_select_photo));
        } else {
            ((ImageView) holder.a(R.id.iv_select_photo)).setImageResource(R.mipmap.ic_more_img);

        }

    }
}
