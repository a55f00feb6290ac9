/*
 * Holds a login result made of an id, a token and a list of kinds, with plain accessors. toString
 * prints only the id and the token and leaves the kinds list out.
 */
package com.zalvator.edu.ui.live_broadcast.bean;

import android.support.annotation.NonNull;

import java.util.List;

public class LBLogin {

    private String CUId;
    private List<Kinds> kinds;

    public String getCUId() {
        return CUId;
    }

    public void setCUId(String CUId) {
        this.CUId = CUId;
    }

    public String getCToken() {
        return CToken;
    }

    public void setCToken(String CToken) {
        this.CToken = CToken;
    }


    private String CToken;

    public List<Kinds> getKinds() {
        return kinds;
    }

    public void setKinds(List<Kinds> kinds) {
        this.kinds = kinds;
    }

    @NonNull
    @Override
    public String toString() {
        return "CUId=" + CUId + "; CToken=" + CToken;
    }
}
