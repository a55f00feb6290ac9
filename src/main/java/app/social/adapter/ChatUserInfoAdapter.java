/*
 * Lists chat participants as avatar-and-name cells, loading each ProfileInfo's face URL as a user
 * head and showing its name. Tapping an avatar hands the profile's identifier to the
 * EmotionSelectListener set through setListener.
 */
package app.social.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.login.profile.ProfileInfo;
import emotion.listener.EmotionSelectListener;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ChatUserInfoAdapter extends HelperRecyclerViewAdapter<ProfileInfo> {
    private EmotionSelectListener listener;

    public ChatUserInfoAdapter(Context context) {
        super(context, R.layout.item_chat_user_info_icon);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ProfileInfo info) {
        ImageLoader.loadUserHead(mContext, info.getFaceUrl()
                , (ImageView) holder.getView(R.id.iv_chat_more_icon));
        holder.setText(R.id.tv_chat_more_name, info.getName());
        // The listener field is read when the click happens, so setListener must be called before
        // any avatar is tapped.
        holder.setOnClickListener(R.id.iv_chat_more_icon, view -> listener.onEmotionSelected(info.getIdentifier()));
    }

    public void setListener(EmotionSelectListener listener) {
        this.listener = listener;
    }
}
