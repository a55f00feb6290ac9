package com.zalvator.edu.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.bean.DynamicInfoUser;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

import java.util.List;

/**
 * Users attached to a post. An entry without a user sets nothing on its row.
 */
public class DynamicPopAdapter extends d_2<DynamicInfoUser> {

    public DynamicPopAdapter(Context context, List<DynamicInfoUser> list) {
        super(context, R.layout.item_group_dynamic_pop);
        a(list);
    }

    @Override
    protected void a(e holder, int position, DynamicInfoUser infoUser) {
        if (infoUser.getUser() != null) {
            holder.a(R.id.tv_name, infoUser.getUser().getUserName());
            ImageLoader.loadUserHead(b, infoUser.getUser().getImgUrl(), (ImageView) holder.c(R.id.iv_user_icon));
        }
    }


}
