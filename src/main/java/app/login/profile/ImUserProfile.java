/*
 * Adapts an IM user profile to ProfileInfo and reads extra fields from its custom-info map,
 * decoding each byte array with the platform default charset. A missing key yields an empty
 * string, and an empty nickname yields a fixed placeholder name.
 */
package app.login.profile;

import com.tencent.imsdk.TIMUserProfile;

import java.util.Map;

public class ImUserProfile implements ProfileInfo {
    private TIMUserProfile profile;

    public ImUserProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public String getFaceUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getName() {
        // Only an empty nickname falls back to the placeholder.
        if (!profile.getNickName().equals("")) {
            return profile.getNickName();
        }
        return "佚名";
    }

    @Override
    public String getIdentifier() {
        return profile.getIdentifier();
    }

    /**
     * The role number is returned as its decimal string.
     */
    public String getRole() {
        return String.valueOf(profile.getRole());
    }

    /**
     * Keys read below are Grade, Class, Major, UserId, School, StuID, Email and Mobile; each value
     * is raw bytes.
     */
    public Map<String, byte[]> getCustomInfo() {
        return profile.getCustomInfo();
    }

    public String getGrade() {
        byte[] grade = getCustomInfo().get("Grade");
        if (grade == null) return "";
        return new String(grade);
    }

    public String getClassName() {
        byte[] c = getCustomInfo().get("Class");
        if (c == null) return "";
        return new String(c);
    }

    public String getMajor() {
        byte[] major = getCustomInfo().get("Major");
        if(major==null) return "";
        return new String(major);
    }

    /**
     * Reads the UserId custom field, which FriendshipCache.getUserId returns for a friend; it is
     * distinct from getIdentifier.
     */
    public String getUserId() {
        byte[] s = getCustomInfo().get("UserId");
        if (s == null) return "";
        return new String(s);
    }

    public String getSchool() {
        byte[] s = getCustomInfo().get("School");
        if (s == null) return "";
        return new String(s);
    }

    public String getStuId() {
        byte[] s = getCustomInfo().get("StuID");
        if (s == null) return "";
        return new String(s);
    }

    public String getEmail() {
        byte[] s = getCustomInfo().get("Email");
        if (s == null) return "";
        return new String(s);
    }

    public String getMobile() {
        byte[] s = getCustomInfo().get("Mobile");
        if (s == null) return "";
        return new String(s);
    }
}
