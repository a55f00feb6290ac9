/*
 * Holds the signed-in user's profile, filled by Gson through the @SerializedName keys, and keeps
 * one copy of it for the whole process. getInstance loads that copy from preferences under
 * "userInfo" the first time it is asked for. setInstance or setCurrentUser replaces it and saves
 * it again. getCurrentCourse works out the current course in this order: the course held in
 * memory, then the course id saved for this user, then the first course in the list. The course
 * id, course type and group checks read selectedCourse only after getCurrentCourse has set it, so
 * they must stay routed through it.
 */
package app.session;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    /**
     * The cached user for the process, or null until getInstance or setInstance runs;
     * getCurrentToken reads it without loading it.
     */
    private static UserInfo instance;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    private String loginUserName;
    @SerializedName("headImg")
    private String headImg;
    //选课列表
    @SerializedName("courses")
    private List<Course> courses;
    @SerializedName("shcoolName")
    private String schoolName;
    @SerializedName("grade")
    private String grade;
    @SerializedName("className")
    private String className;
    @SerializedName("email")
    private String email;
    @SerializedName("studentID")
    private String studentId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("userType")
    private String userType;
    @SerializedName("token")
    private String token;
    @SerializedName("urlSig")
    private String urlSig;
    /**
     * The chosen course, set by saveSelectedCourse or worked out by getCurrentCourse; it has no
     * JSON key of its own.
     */
    private Course selectedCourse;
    @SerializedName("major")
    private String major;
    @SerializedName("schoolId")
    private String schoolId;
    @SerializedName("roleType")
    private String roleType;
    @SerializedName("classId")
    private String classId;
    @SerializedName("serverTime")
    private long serverTime;

    /**
     * The key includes userId, so each account on the device keeps its own saved course; with a
     * null userId the key becomes "selectCourse-null".
     */
    private Course loadSelectedCourse() {
        return PreferenceUtils.getCourse("selectCourse-" + userId);
    }

    public void saveSelectedCourse(Context context, Course course) {
        this.selectedCourse = course;
        PreferenceUtils.saveCourse("selectCourse-" + userId, course);
    }

    /**
     * Example: the saved id is "B" and the list is [A, B], so B is picked and saved again; the
     * saved id is "C", which is not in the list, so A is picked and the saved "C" is left as it
     * is.
     */
    public Course getCurrentCourse() {
        // A null or empty list returns null before selectedCourse is checked, so an old choice is
        // ignored once the courses are cleared.
        if (UserInfo.getInstance().getCourses() == null || UserInfo.getInstance().getCourses().size() == 0) {
            return null;
        }
        if (selectedCourse != null) {
            return selectedCourse;
        } else {
            //根据userId获取sp中存储的课程
            if (UserInfo.getInstance().loadSelectedCourse() == null) {
                // Nothing saved yet: the first course is saved and cached at once, so the next
                // call returns it without reading preferences.
                UserInfo.getInstance().saveSelectedCourse(MyApplication.getAppContext(), UserInfo.getInstance().getCourses().get(0));
                selectedCourse = UserInfo.getInstance().getCourses().get(0);
            } else {
                boolean isExistSelectCourse = false;
                for (Course tempCourse : UserInfo.getInstance().getCourses()) {
                    // The saved course is read from preferences again on every pass of the loop,
                    // and the match is by course id, not by object.
                    if (tempCourse.getCourseId().equals(UserInfo.getInstance().loadSelectedCourse().getCourseId())) {
                        UserInfo.getInstance().saveSelectedCourse(MyApplication.getAppContext(), tempCourse);
                        selectedCourse = tempCourse;
                        isExistSelectCourse = true;
                        break;
                    }
                }
                // This fallback caches the first course but does not save it, so the old saved id
                // stays in preferences.
                if (!isExistSelectCourse) {
                    selectedCourse = UserInfo.getInstance().getCourses().get(0);
                }
            }
            // The selected flag is set only when the course is worked out here; a cached
            // selectedCourse is returned without touching it.
            selectedCourse.setSelected(true);
            return selectedCourse;
        }
    }

    public String getCurrentCourseId() {
        if (getCurrentCourse() == null) {
            return null;
        }
        // After a non-null getCurrentCourse on the singleton, selectedCourse holds that same
        // course.
        return selectedCourse.getCourseId();
    }

    public String getCurrentCourseType() {
        if (getCurrentCourse() == null) {
            return null;
        }
        return selectedCourse.getCourseType();
    }

    public boolean hasGroupCourse() {
        //获取当前课程，是否有群组字段
        //"hasGroup":"1"
        if (getCurrentCourse() == null) {
            return false;
        }
        // Only the exact string "1" counts as having a group.
        return selectedCourse.getHasGroup().equals("1");
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public UserInfo() {
    }

    /**
     * On the first call, if nothing is saved under "userInfo", the code makes an empty UserInfo
     * with null fields and keeps it only in memory.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            instance = PreferenceUtils.getInfo("userInfo");
            if (instance == null) {
                instance = new UserInfo();
            }
        }
        return instance;
    }

    public static String getCurrentToken() {
        if (instance == null) {
            return null;
        }
        return instance.getToken();
    }

    public String getUserName() {
        return userName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentID) {
        this.studentId = studentID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Updates the in-memory copy and the saved copy together, so getInstance sees the new user
     * without reloading.
     */
    public static void setInstance(UserInfo ourInstance) {
        instance = ourInstance;
        PreferenceUtils.saveInfo(MyApplication.getAppContext(), "userInfo", ourInstance);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public String getUrlSig() {
        return urlSig;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String faceUrl) {
        this.headImg = faceUrl;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 登录成功后保存当前用户（与 setInstance 相同）
     */
    public static void setCurrentUser(UserInfo user) {
        setInstance(user);
    }

    public String getRoleType() {
        return roleType;
    }

    public String getClassId() {
        return classId;
    }

    public long getServerTime() {
        return serverTime;
    }

    // userType "1" 为老师，"2" 为学生
    public boolean isTeacher() {
        return "1".equals(userType);
    }

    // 有群组的课程不显示分数
    public boolean isScoreHidden() {
        return hasGroupCourse();
    }

    /**
     * This and the next three getters are aliases of userName, schoolName and headImg.
     */
    public String getName() {
        return userName;
    }

    public String getSchool() {
        return schoolName;
    }

    public String getAvatarUrl() {
        return headImg;
    }

    public String getImgUrl() {
        return headImg;
    }

    // 登录时输入的账号
    public String getAccount() {
        return loginUserName;
    }

    // IM 账号即 userId，签名即 urlSig
    public String getImId() {
        return userId;
    }

    public String getImSig() {
        return urlSig;
    }

    // 下载文件按用户分目录
    public String getRootDir() {
        return userId;
    }

    /**
     * The methods from here to the end delegate to the course methods above; getUserInfo returns
     * the current Course, not a UserInfo.
     */
    public List<Course> getCourseList() {
        return getCourses();
    }

    public Course getCourse() {
        return getCurrentCourse();
    }

    public Course getUserInfo() {
        return getCurrentCourse();
    }

    public String getCurrentId() {
        return getCurrentCourseId();
    }

    public void saveCurrentCourse(Context context, Course course) {
        saveSelectedCourse(context, course);
    }
}
