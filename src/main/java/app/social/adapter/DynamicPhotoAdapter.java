/*
 * Grid of photos picked for a new dynamic. Each non-empty path or url is loaded into its cell,
 * while a null or empty entry shows the ic_more_img placeholder.
 */
package app.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class DynamicPhotoAdapter extends HelperRecyclerViewAdapter<String> {

    public DynamicPhotoAdapter(Context context) {
        super(context, R.layout.item_dynamic_release_photo);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String Picture) {

        // Null and empty strings both take the placeholder branch.
        if (!TextUtils.isEmpty(Picture)) {
            ImageLoader.loadImage(mContext, Picture, (ImageView) holder.getView(R.id.iv_select_photo));
        } else {
            ((ImageView) holder.getView(R.id.iv_select_photo)).setImageResource(R.mipmap.ic_more_img);

        }

    }
}
