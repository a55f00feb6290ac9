/*
 * Wraps one IM group member, keeping its name card, user id, silence time and role, and pairs it
 * with the friend profile cached at construction. Name and face come from that profile, then from
 * the session user if the member is that user, else from defaults.
 */
package app.login.profile;

import app.session.UserInfo;
import com.tencent.imsdk.TIMGroupMemberInfo;

import java.io.Serializable;

public class GroupMember implements ProfileInfo, Serializable {

    private final ImUserProfile profile;

    private String nameCard;

    private String userId;

    private long silenceSeconds;

    private int role;

    public GroupMember(TIMGroupMemberInfo info) {
        this.nameCard = info.getNameCard();
        this.userId = info.getUser();
        this.silenceSeconds = info.getSilenceSeconds();
        this.role = info.getRole();
        // Looked up once; a later friend-cache refresh does not update this member.
        profile = FriendshipCache.getInstance().findProfile(this.userId);
    }

    @Override
    public String getFaceUrl() {
        if (profile != null) return profile.getFaceUrl();
        // Without a cached profile, only the signed-in user gets a head image; everyone else gets none.
        if (UserInfo.getInstance().getUserId().equals(this.userId)) {
            return UserInfo.getInstance().getHeadImg();
        }
        return "";
    }

    @Override
    public String getName() {
        // For example, a non-friend who is not the signed-in user gets the fixed placeholder name.
        if (profile == null) {
            if (UserInfo.getInstance().getUserId().equals(this.userId)) {
                return UserInfo.getInstance().getUserName();
            }
            return "佚名";
        }

        return profile.getName();
    }

    @Override
    public String getIdentifier() {
        return this.userId;
    }

    public int getRole() {
        return this.role;
    }
}
