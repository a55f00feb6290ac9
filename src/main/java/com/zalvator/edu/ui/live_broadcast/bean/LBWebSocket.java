/*
 * Plain holder of one update's values, with a getter and a setter per field and no logic. Every
 * field except liveEnd is an object type and stays null when unset, while liveEnd defaults to 0.
 * Unboxing a null Integer throws, so callers must check online, fav, cmtNum and faved first.
 */
package com.zalvator.edu.ui.live_broadcast.bean;

import java.util.List;

public class LBWebSocket {
    private Integer online;
    private Integer fav;
    private Integer cmtNum;
    private List<UserSay> cmtList;
    private UserSay cmtNew;
    private String playUrl;
    private int liveEnd;
    private Integer faved;

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getFav() {
        return fav;
    }

    public void setFav(Integer fav) {
        this.fav = fav;
    }

    public Integer getCmtNum() {
        return cmtNum;
    }

    public void setCmtNum(Integer cmtNum) {
        this.cmtNum = cmtNum;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<UserSay> getCmtList() {
        return cmtList;
    }

    public void setCmtList(List<UserSay> cmtList) {
        this.cmtList = cmtList;
    }

    public UserSay getCmtNew() {
        return cmtNew;
    }

    public void setCmtNew(UserSay cmtNew) {
        this.cmtNew = cmtNew;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getLiveEnd() {
        return liveEnd;
    }

    public void setLiveEnd(int liveEnd) {
        this.liveEnd = liveEnd;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public Integer getFaved() {
        return faved;
    }

    public void setFaved(Integer faved) {
        this.faved = faved;
    }
}
