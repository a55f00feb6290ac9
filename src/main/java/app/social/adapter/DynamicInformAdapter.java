/*
 * Binds each notification about a dynamic to item_dynamic_inform. A row shows the sender's avatar
 * and linkified name, a type badge, the comment text and the time as yyyy-MM-dd HH:mm. On the
 * right it shows either a thumbnail or the post's text.
 */
package app.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.DynamicInform;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpanUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class DynamicInformAdapter extends HelperRecyclerViewAdapter<DynamicInform> {

    public DynamicInformAdapter(Context context) {
        super(context, R.layout.item_dynamic_inform);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, DynamicInform dynamicInform) {
        ImageLoader.loadUserHead(mContext, dynamicInform.getImgUrl(), (ImageView) holder.getView(R.id.iv_user_icon));
        holder.setText(R.id.tv_name, SpanUtils.linkify(mContext, dynamicInform.getUserName()));
        // Type "1" shows the star badge and "3" shows the group badge; any other value hides the
        // badge on this recycled row.
        switch (dynamicInform.getMsgType()) {
            case "1": {
                holder.setVisible(R.id.iv_good, true);
                holder.setImageResource(R.id.iv_good, R.mipmap.icon_star_sel);
                break;
            }
            case "3": {
                holder.setVisible(R.id.iv_good, true);
                holder.setImageResource(R.id.iv_good, R.mipmap.icon_group);
                break;
            }
            default: {
                holder.setVisible(R.id.iv_good, false);
            }
        }

        holder.setText(R.id.tv_content, dynamicInform.getCommentContent());
        holder.setText(R.id.tv_date, TimeUtils.formatTimeMillis(dynamicInform.getCreatedTime(), "yyyy-MM-dd HH:mm"));
        // A thumbnail takes priority when present. Otherwise the post text is shown, and with
        // neither, both are hidden. The image is set INVISIBLE rather than GONE, so its space
        // stays reserved.
        if (!TextUtils.isEmpty(dynamicInform.getThumbnailUrl())) {
            ImageLoader.loadWithErrorIcon(mContext, dynamicInform.getThumbnailUrl(), (ImageView) holder.getView(R.id.iv_img));
            holder.setVisible(R.id.iv_img, true);
            holder.setVisible(R.id.tv_comment, false);
        } else if (!TextUtils.isEmpty(dynamicInform.getTrendsContent())) {
            holder.setText(R.id.tv_comment, SpanUtils.linkify(mContext, dynamicInform.getTrendsContent()));
            holder.getView(R.id.iv_img).setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.tv_comment, true);
        } else {
            holder.getView(R.id.iv_img).setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.tv_comment, false);
        }
    }
}
