/*
 * Binds each extra chat action to a row: its icon drawable and its name, which is stored as a
 * string resource id and resolved with getString.
 */
package com.zalvator.edu.ui.message.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.bean.ChatMore;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ChatMoreAdapter extends HelperRecyclerViewAdapter<ChatMore> {

    public ChatMoreAdapter(Context context) {
        super(context, R.layout.item_chat_more);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ChatMore chatMore) {
        holder.setImageResource(R.id.iv_chat_more_icon, chatMore.getChatMoreIcon());
        holder.setText(R.id.tv_chat_more_name, getString(chatMore.getChatMoreName()));
    }
}
