/*
 * Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): one member of a group (role 200 member, 300 admin, 400 owner;
 * silenceSeconds = end of the member's silence, in seconds since the epoch, 0 when not silenced).
 */
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user, nameCard;
    private final int role;
    private final long silenceSeconds;

    TIMGroupMemberInfo(String user, String nameCard, int role, long silenceSeconds) {
        this.user = user;
        this.nameCard = nameCard;
        this.role = role;
        this.silenceSeconds = silenceSeconds;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public int getRole() {
        return role;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
