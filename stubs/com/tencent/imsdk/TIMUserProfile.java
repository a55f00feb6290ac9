/*
 * Stand-in for the Tencent IM SDK's TIMUserProfile (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): a user's profile as IMStore holds it (custom fields under their short
 * keys, e.g. "Grade", as the real SDK returns them).
 */
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {
    private final String identifier, nickName, faceUrl;
    private final int role;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    TIMUserProfile(String identifier, String nickName, String faceUrl, int role, Map<String, byte[]> customInfo) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.role = role;
        if (customInfo != null) this.customInfo.putAll(customInfo);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getRole() {
        return role;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
