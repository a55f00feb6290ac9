package com.zalvator.edu.ui.message.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.bean.ChatMore;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

/**
 * Grid of extra chat actions; each cell shows the entry's icon and name.
 */
public class ChatMoreAdapter extends d_2<ChatMore> {

    public ChatMoreAdapter(Context context) {
        super(context, R.layout.item_chat_more);
    }

    @Override
    protected void a(e holder, int position, ChatMore chatMore) {
        holder.c(R.id.iv_chat_more_icon, chatMore.getChatMoreIcon());
        holder.a(R.id.tv_chat_more_name, e(chatMore.getChatMoreName()));
    }
}
