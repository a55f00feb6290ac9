package app.social.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.ChatMore;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

/**
 * Each ChatMore entry binds its icon and name to the two views of item_chat_more.
 */
public class ChatMoreAdapter extends g<ChatMore> {

    public ChatMoreAdapter(Context context) {
        super(context, R.layout.item_chat_more);
    }

    @Override
    protected void a(h holder, int position, ChatMore chatMore) {
        holder.a(R.id.iv_chat_more_icon, chatMore.getChatMoreIcon());
        holder.a(R.id.tv_chat_more_name, b(chatMore.getChatMoreName()));
    }
}
