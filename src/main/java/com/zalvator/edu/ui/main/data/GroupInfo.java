/*
 * Describes one group by id, name, avatar address and member count. These are copied from a
 * TIMGroupDetailInfo, or left null and zero by the empty constructor. As a ProfileInfo,
 * getIdentifier and getFaceUrl return the same values as getIdentify and getAvatarUrl.
 */
package com.zalvator.edu.ui.main.data;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import app.login.profile.ProfileInfo;

/**
 * 我加入的一个群（群列表、群成员占位）
 */
public class GroupInfo implements ProfileInfo {

    private String identify;
    private String name;
    private String avatarUrl;
    private long memberCount;

    public GroupInfo() {
    }

    public GroupInfo(TIMGroupDetailInfo info) {
        identify = info.getGroupId();
        name = info.getGroupName();
        avatarUrl = info.getFaceUrl();
        memberCount = info.getMemberNum();
    }

    public String getIdentify() {
        return identify;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getMemberCount() {
        return memberCount;
    }

    @Override
    public String getIdentifier() {
        return identify;
    }

    @Override
    public String getFaceUrl() {
        return avatarUrl;
    }
}
