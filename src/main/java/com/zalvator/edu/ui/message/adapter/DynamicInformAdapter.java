/*
 * Binds post-notification rows: the user's avatar and name, a type icon, the comment and date, and
 * on the right either the post thumbnail, the post text, or nothing.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.bean.DynamicInform;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class DynamicInformAdapter extends HelperRecyclerViewAdapter<DynamicInform> {

    public DynamicInformAdapter(Context context) {
        super(context, R.layout.item_dynamic_inform);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, DynamicInform item) {
        ImageLoader.loadUserHead(mContext, item.getImgUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
        holder.setText(R.id.tv_name, SpannableUtils.linkifyText(mContext, item.getUserName()));
        // Type "1" shows the selected-star icon, type "3" shows the group icon, and any other type
        // hides the icon view.
        switch (item.getMsgType()) {
            case "1":
                holder.setVisible(R.id.iv_good, true);
                holder.setImageResource(R.id.iv_good, R.mipmap.icon_star_sel);
                break;
            case "3":
                holder.setVisible(R.id.iv_good, true);
                holder.setImageResource(R.id.iv_good, R.mipmap.icon_group);
                break;
            default:
                holder.setVisible(R.id.iv_good, false);
                break;
        }
        holder.setText(R.id.tv_content, item.getCommentContent());
        holder.setText(R.id.tv_date, TimeUtils.formatDate(item.getCreatedTime(), "yyyy-MM-dd HH:mm"));
        // A thumbnail takes priority over text. When there is no thumbnail, the image view becomes
        // INVISIBLE rather than gone, so its space stays and the rows line up.
        if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
            ImageLoader.loadErrorImage(mContext, item.getThumbnailUrl(), (ImageView) holder.getView(R.id.iv_img));
            holder.setVisible(R.id.iv_img, true);
            holder.setVisible(R.id.tv_comment, false);
        } else {
            if (!TextUtils.isEmpty(item.getTrendsContent())) {
                holder.setText(R.id.tv_comment, SpannableUtils.linkifyText(mContext, item.getTrendsContent()));
                holder.getView(R.id.iv_img).setVisibility(View.INVISIBLE);
                holder.setVisible(R.id.tv_comment, true);
            } else {
                holder.getView(R.id.iv_img).setVisibility(View.INVISIBLE);
                holder.setVisible(R.id.tv_comment, false);
            }

        }
    }
}
