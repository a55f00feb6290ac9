/*
 * Binds UserSay rows: the avatar, the user name followed by a full-width colon, and the content.
 * It then sets 16dp margins on the row so that only the last row also has a bottom margin.
 */
package app.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.live_broadcast.bean.UserSay;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class UserSayAdapter extends HelperRecyclerViewAdapter<UserSay> {

    public UserSayAdapter(Context context) {
        super(context, R.layout.item_live_broadcast_say);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, UserSay bean) {
        ImageLoader.loadUserHead(mContext, bean.getUserImgUrl(), (ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_name, bean.getUserName() + "：");
        holder.setText(R.id.tv_content, bean.getContent());
        int padding = DensityUtils.dp2px(mContext, 16f);
        // The row's existing layout params are changed in place. Both branches set all four
        // margins, so a recycled view never keeps the margins of its previous position.
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
        // The last item also gets a bottom margin
        if (position == getItemCount() - 1) {
            p.setMargins(padding, padding, padding, padding);
        } else {
            p.setMargins(padding, padding, padding, 0);
        }
        holder.getItemView().setLayoutParams(p);
    }

}
