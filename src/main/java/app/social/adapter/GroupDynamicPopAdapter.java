/*
 * Popup list of users who liked or commented on a dynamic, showing each user's name and round
 * avatar. The list is filled once from the data passed to the constructor.
 */
package app.social.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 动态点赞评论适配器
 *
 */
public class GroupDynamicPopAdapter extends HelperRecyclerViewAdapter<DynamicInfoUser> {

    public GroupDynamicPopAdapter(Context context, List<DynamicInfoUser> data) {
        super(context, R.layout.item_group_dynamic_pop);
        // The constructor's list becomes the adapter data in a single setListAll call.
        setListAll(data);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, DynamicInfoUser dynamicInfoUser) {
        // Rows whose entry has no user show an empty name and avatar; both come from the user.
        if (dynamicInfoUser.getUser() != null) {
            viewHolder.setText(R.id.tv_name, dynamicInfoUser.getUser().getUserName());
            ImageLoader.loadUserHead(mContext, dynamicInfoUser.getUser().getImgUrl()
                    , (ImageView) viewHolder.getView(R.id.iv_user_icon));
        } else {
            viewHolder.setText(R.id.tv_name, "");
            // The loader is still called, with a null url, so the avatar view is re-bound together
            // with the cleared name.
            ImageLoader.loadUserHead(mContext, null, (ImageView) viewHolder.getView(R.id.iv_user_icon));
        }
    }
}
