package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.bean.DynamicInform;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtil;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

/**
 * Feed-activity notifications: who acted, the action icon, the text, the time and a preview of the
 * post.
 */
public class DynamicInformAdapter extends d_2<DynamicInform> {

    public DynamicInformAdapter(Context context) {
        super(context, R.layout.item_dynamic_inform);
    }

    @Override
    protected void a(e holder, int position, DynamicInform item) {
        ImageLoader.loadUserHead(b, item.getImgUrl(), (ImageView) holder.c(R.id.iv_user_icon));
        holder.a(R.id.tv_name, SpannableUtils.linkifyText(b, item.getUserName()));
        // Type "1" shows the star icon and "3" the group icon; every other type hides the icon.
        switch (item.getMsgType()) {
            case "1":
                holder.b(R.id.iv_good, true);
                holder.b(R.id.iv_good, R.mipmap.icon_star_sel);
                break;
            case "3":
                holder.b(R.id.iv_good, true);
                holder.b(R.id.iv_good, R.mipmap.icon_group);
                break;
            default:
                holder.b(R.id.iv_good, false);
                break;
        }
        holder.a(R.id.tv_content, item.getCommentContent());
        holder.a(R.id.tv_date, TimeUtil.formatDate(item.getCreatedTime(), "yyyy-MM-dd HH:mm"));
        // Preview order is thumbnail if present, else post text, else nothing. The image is set
        // INVISIBLE rather than hidden, so the row keeps its width.
        if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
            ImageLoader.loadErrorImage(b, item.getThumbnailUrl(), (ImageView) holder.c(R.id.iv_img));
            holder.b(R.id.iv_img, true);
            holder.b(R.id.tv_comment, false);
        } else {
            if (!TextUtils.isEmpty(item.getTrendsContent())) {
                holder.a(R.id.tv_comment, SpannableUtils.linkifyText(b, item.getTrendsContent()));
                holder.c(R.id.iv_img).setVisibility(View.INVISIBLE);
                holder.b(R.id.tv_comment, true);
            } else {
                holder.c(R.id.iv_img).setVisibility(View.INVISIBLE);
                holder.b(R.id.tv_comment, false);
            }

        }
    }
}
