/*
 * Server replacement for the app's REST backend: accounts - login, courses of the user, register
 * with a verification code, SMS code and password change, head image upload, exam lock state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountHandler {
    private final Store store;

    AccountHandler(Store store) {
        this.store = store;
    }

    void register(Server s) {
        s.route("login", this::login);
        s.route("courseManager/initCourse", this::initCourse);
        s.route("userReg/getVerificationCode", this::verificationCode);
        s.route("userReg/register", this::registerUser);
        s.route("user/sendSms", this::sendSms);
        s.route("user/updatePassword", this::updatePassword);
        s.route("userInfo/uploadHeadImg", this::uploadHeadImg);
    }

    private Object login(Req r) {
        JsonObject user = store.userByAccount(r.need("accountName"));
        if (user == null) throw new Fail("1001", "账号不存在");
        if (!Store.passwordMatches(user, r.get("password"))) throw new Fail("1002", "密码错误");
        String token = store.newToken(user);
        JsonObject view = Store.copy(user, "password", "courseIds");
        view.addProperty("token", token);
        String sig = Store.md5(Store.str(user, "imId") + ":" + token);
        view.addProperty("urlSig", sig);
        view.addProperty("imSig", sig);
        view.addProperty("serverTime", store.now());
        view.add("courses", courses(user));
        return view;
    }

    /** The courses the user takes; the app sends the user id (or the user type) as "userType". */
    private Object initCourse(Req r) {
        JsonObject user = store.user(r.get("userType"));
        return courses(user != null ? user : r.me());
    }

    JsonArray courses(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : Store.arr(user, "courseIds")) {
            JsonObject c = store.find("courses", "courseId", id.getAsString());
            if (c != null) out.add(Store.copy(c, "projects"));
        }
        return out;
    }

    private Object verificationCode(Req r) {
        String target = r.get("phone") != null ? r.get("phone") : r.get("email");
        if (target == null) throw new Fail("请输入手机号或邮箱");
        if (store.userByAccount(target) != null) throw new Fail("该账号已注册");
        store.sendCode(target);
        return "验证码已发送";
    }

    /** Adds a user (fields of "registerDefaults" in the data file, e.g. user type and courses) who can then log in. */
    private Object registerUser(Req r) {
        String phone = r.get("phone"), email = r.get("email");
        String target = phone != null ? phone : email;
        if (target == null) throw new Fail("请输入手机号或邮箱");
        if (store.userByAccount(target) != null) throw new Fail("该账号已注册");
        store.checkCode(target, r.get("verificationCode"));
        JsonObject user = store.section("registerDefaults").deepCopy();
        String id = store.newId("u");
        user.addProperty("userId", id);
        user.addProperty("accountName", target);
        user.addProperty("userName", r.get("userName") != null ? r.get("userName") : target);
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        user.addProperty("imId", id);
        user.addProperty("password", Store.storedForm(r.need("password")));
        store.list("users").add(user);
        return "注册成功";
    }

    private Object sendSms(Req r) {
        String phone = r.need("phone");
        JsonObject user = store.userByAccount(phone);
        if (user == null || !phone.equals(Store.str(user, "phone"))) throw new Fail("该手机号未绑定账号");
        store.sendCode(phone);
        return "验证码已发送";
    }

    /** By the old password (password + newPassword) or by an SMS code (phone + code + newPassword). */
    private Object updatePassword(Req r) {
        String newPassword = r.need("newPassword");
        JsonObject user;
        if (r.get("code") != null) {
            user = store.userByAccount(r.need("phone"));
            if (user == null) throw new Fail("该手机号未绑定账号");
            store.checkCode(r.get("phone"), r.get("code"));
        } else {
            user = r.me();
            if (!Store.passwordMatches(user, r.get("password"))) throw new Fail("原密码错误");
        }
        user.addProperty("password", Store.storedForm(newPassword));
        return "密码修改成功";
    }

    private Object uploadHeadImg(Req r) {
        JsonObject user = r.me();
        if (r.files.isEmpty()) throw new Fail("请选择图片");
        String url = store.saveUpload(r.files.get(0));
        user.addProperty("headImg", url);
        JsonObject upload = new JsonObject();
        upload.addProperty("headImg", url);
        return upload;
    }
}
