/*
 * Wraps the signed-in user's own IM profile and merges it into the session user. Each custom-field
 * getter decodes the matching byte array and, when the key is absent, falls back to the value
 * already on the session user, so saveToUserInfo leaves absent fields unchanged. The face URL is
 * always overwritten from the IM profile.
 */
package app.login.profile;

import app.session.UserInfo;
import com.tencent.imsdk.TIMUserProfile;

import java.util.Map;

public class SelfProfile implements ProfileInfo {

    private TIMUserProfile profile;

    private SelfProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    /**
     * ProfileCallback builds one per successful profile load and saves it at once.
     */
    public static SelfProfile of(TIMUserProfile profile) {
        return new SelfProfile(profile);
    }

    /**
     * Sets fields on the current UserInfo instance, then stores that same instance back; e.g. a
     * profile with Mobile but no Email updates the phone and keeps the old email.
     */
    public void saveToUserInfo() {
        UserInfo ui = UserInfo.getInstance();
        ui.setHeadImg(getFaceUrl());
        ui.setPhone(getMobile());
        ui.setEmail(getEmail());
        ui.setSchoolName(getSchool());
        ui.setStudentId(getStuId());
        ui.setMajor(getMajor());
        ui.setGrade(getGrade());
        ui.setClassName(getClassName());
        UserInfo.setInstance(ui);
    }

    @Override
    public String getFaceUrl() {
        return profile.getFaceUrl();
    }

    /**
     * Unlike ImUserProfile, an empty nickname falls back to the identifier instead of a
     * placeholder.
     */
    @Override
    public String getName() {
        if (!profile.getNickName().equals("")) {
            return profile.getNickName();
        }
        return profile.getIdentifier();
    }

    @Override
    public String getIdentifier() {
        return profile.getIdentifier();
    }

    public Map<String, byte[]> getCustomInfo() {
        return profile.getCustomInfo();
    }

    public String getGrade() {
        byte[] grade = getCustomInfo().get("Grade");
        if (grade == null) return UserInfo.getInstance().getGrade();
        return new String(grade);
    }

    public String getClassName() {
        byte[] c = getCustomInfo().get("Class");
        if (c == null) return UserInfo.getInstance().getClassName();
        return new String(c);
    }

    public String getMajor() {
        byte[] major = getCustomInfo().get("Major");
        if (major == null) return UserInfo.getInstance().getMajor();
        return new String(major);
    }

    public String getSchool() {
        byte[] s = getCustomInfo().get("School");
        if (s == null) return UserInfo.getInstance().getSchoolName();
        return new String(s);
    }

    public String getStuId() {
        byte[] s = getCustomInfo().get("StuID");
        if (s == null) return UserInfo.getInstance().getStudentId();
        return new String(s);
    }

    public String getEmail() {
        byte[] s = getCustomInfo().get("Email");
        if (s == null) return UserInfo.getInstance().getEmail();
        return new String(s);
    }

    public String getMobile() {
        byte[] s = getCustomInfo().get("Mobile");
        if (s == null) return UserInfo.getInstance().getPhone();
        return new String(s);
    }
}
