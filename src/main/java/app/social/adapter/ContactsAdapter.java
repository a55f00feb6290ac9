package app.social.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.Contacts;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class ContactsAdapter extends g<Contacts> {

    public ContactsAdapter(Context context) {
        // Two layouts, paired with the view types returned by the override below.
        super(context, R.layout.item_contacts, R.layout.item_contacts_top);
    }

    @Override
    protected void a(h holder, int position, Contacts contacts) {
        bindUser(holder, position, contacts);
    }


    private void bindUser(h holder, int i, Contacts contacts) {
        holder.a(R.id.tv_user_name, contacts.getUserName());
        // Only role 400 shows the role label; every other role hides it.
        if (contacts.getRole() == 400) {
            holder.a(R.id.tv_role, true);
        } else {
            holder.a(R.id.tv_role, false);
        }
        // The literal "group" picks the local group-chat icon instead of loading a URL. A null
        // icon URL throws here.
        if (contacts.getUserIconUrl().equals("group")) {
            holder.b(R.id.iv_user_icon, R.mipmap.icon_group_chat);
        } else {
            ImageLoader.loadUserHead(b, contacts.getUserIconUrl()
                    , (ImageView) holder.a(R.id.iv_user_icon));
        }
    }


    @Override
    public int a(Contacts item, int position) {
        // Items marked top get view type 1; all others get 0.
        if (item.isTop()) {
            return 1;
        }
        return 0;
    }

}
