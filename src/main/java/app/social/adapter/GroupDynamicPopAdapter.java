package app.social.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.DynamicInfoUser;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

import java.util.List;

/**
 * 动态点赞评论适配器
 *
 */
public class GroupDynamicPopAdapter extends g<DynamicInfoUser> {

    public GroupDynamicPopAdapter(Context context, List<DynamicInfoUser> data) {
        super(context, R.layout.item_group_dynamic_pop);
        a(data);
    }

    @Override
    protected void a(h viewHolder, int position, DynamicInfoUser dynamicInfoUser) {
        // Rows whose entry has no user bind nothing; name and avatar both come from the user.
        if (dynamicInfoUser.getUser() != null) {
            viewHolder.a(R.id.tv_name, dynamicInfoUser.getUser().getUserName());
            ImageLoader.loadUserHead(b, dynamicInfoUser.getUser().getImgUrl()
                    , (ImageView) viewHolder.a(R.id.iv_user_icon));
        }
    }
}
