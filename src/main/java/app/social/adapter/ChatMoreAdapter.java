/*
 * Shows the grid of extra chat actions. Each ChatMore binds an icon resource and a name string
 * resource into item_chat_more.
 */
package app.social.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.ChatMore;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ChatMoreAdapter extends HelperRecyclerViewAdapter<ChatMore> {

    public ChatMoreAdapter(Context context) {
        super(context, R.layout.item_chat_more);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ChatMore chatMore) {
        holder.setImageResource(R.id.iv_chat_more_icon, chatMore.getChatMoreIcon());
        // getChatMoreName yields a string resource id, which is resolved to text through
        // getString.
        holder.setText(R.id.tv_chat_more_name, getString(chatMore.getChatMoreName()));
    }
}
