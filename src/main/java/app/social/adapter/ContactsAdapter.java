/*
 * Binds contacts to one of two layouts, with checkLayout returning 1 for items marked top and 0
 * for the rest, in the order the two layouts are passed to the constructor. Both layouts show a
 * name, a role label and an icon.
 */
package app.social.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.Contacts;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ContactsAdapter extends HelperRecyclerViewAdapter<Contacts> {

    public ContactsAdapter(Context context) {
        super(context, R.layout.item_contacts, R.layout.item_contacts_top);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Contacts contacts) {
        bindUser(holder, position, contacts);
    }


    private void bindUser(HelperRecyclerViewHolder holder, int i, Contacts contacts) {
        holder.setText(R.id.tv_user_name, contacts.getUserName());
        // Role 400 shows the role label and any other value hides it. Setting visibility on both
        // branches also resets recycled rows.
        if (contacts.getRole() == 400) {
            holder.setVisible(R.id.tv_role, true);
        } else {
            holder.setVisible(R.id.tv_role, false);
        }
        // The literal icon url "group" selects the bundled group-chat icon instead of loading a
        // remote head. equals is called on the url, so a null url throws here.
        if (contacts.getUserIconUrl().equals("group")) {
            holder.setImageResource(R.id.iv_user_icon, R.mipmap.icon_group_chat);
        } else {
            ImageLoader.loadUserHead(mContext, contacts.getUserIconUrl()
                    , (ImageView) holder.getView(R.id.iv_user_icon));
        }
    }


    @Override
    public int checkLayout(Contacts item, int position) {
        if (item.isTop()) {
            return 1;
        }
        return 0;
    }

}
