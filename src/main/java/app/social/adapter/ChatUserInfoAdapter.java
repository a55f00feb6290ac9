package app.social.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.login.profile.ProfileInfo;
import emotion.listener.EmotionSelectListener;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

/**
 * Lists user profiles, each with an avatar and a name.
 */
public class ChatUserInfoAdapter extends g<ProfileInfo> {
    private EmotionSelectListener listener;

    public ChatUserInfoAdapter(Context context) {
        super(context, R.layout.item_chat_user_info_icon);
    }

    @Override
    protected void a(h holder, int position, ProfileInfo info) {
        ImageLoader.loadUserHead(b, info.getFaceUrl()
                , (ImageView) holder.a(R.id.iv_chat_more_icon));
        holder.a(R.id.tv_chat_more_name, info.getName());
        // The avatar tap hands the profile identifier to onEmotionSelected. setListener must be
        // called first, because the listener is null until then.
        holder.a(R.id.iv_chat_more_icon, view -> listener.onEmotionSelected(info.getIdentifier()));
    }

    public void setListener(EmotionSelectListener listener) {
        this.listener = listener;
    }
}
