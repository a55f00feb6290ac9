/*
 * Server replacement for the app's REST backend: teaching - FAQ, classes and their students,
 * attendance, assessment papers ("cases"), issued assessments (list, detail, issue, begin), the exam
 * lock a teacher switches on for the students of an assessment, and its check by the student's app.
 * The app's callers pass some ids in other parameter slots, so an id that names nothing known is not
 * used as a filter.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class TeachHandler {
    private final Store store;

    TeachHandler(Store store) {
        this.store = store;
    }

    void register(Server s) {
        s.route("FAQ/getAllFAQ", r -> store.list("faq"));
        s.route("class/getClasses", this::classes);
        s.route("class/getStudentByClassId", this::students);
        s.route("attendance/getAttendanceDetail", this::myAttendance);
        s.route("attendance/getHisAttendForClass", this::classAttendance);
        s.route("attendance/getAttendanceForClass", this::currentAttendance);
        s.route("cases/getCases", this::cases);
        s.route("cases/getCasesDetail", r -> store.need("cases", "id", r.need("id"), "试卷不存在"));
        s.route("assess/getExamListForTeacher", this::teacherExams);
        s.route("assess/getExamListForStudent", this::studentExams);
        s.route("assess/getHisExamListForTeacher", this::issuedExams);
        s.route("assess/getExamDetail", this::examDetail);
        s.route("assess/issueAssess", this::issue);
        s.route("assess/beginExam", this::begin);
        s.route("examContrl/examControl", this::control);
        s.route("examContrl/freshExam", this::lockState);
    }

    /** The value of a parameter when it names an existing item of the list, else null. */
    private String known(Req r, String key, String list, String idKey) {
        String v = r.get(key);
        return v != null && store.find(list, idKey, v) != null ? v : null;
    }

    // ---- classes ----

    private Object classes(Req r) {
        String course = known(r, "courseId", "courses", "courseId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.objects("classes")) {
            if (course == null || Store.has(Store.arr(c, "courseIds"), course)) out.add(stuClass(c));
        }
        return out;
    }

    private static JsonObject stuClass(JsonObject c) {
        JsonObject v = new JsonObject();
        v.addProperty("id", Store.str(c, "classId"));
        v.addProperty("className", Store.str(c, "className"));
        v.addProperty("createdDate", Store.num(c, "createdDate"));
        return v;
    }

    private Object students(Req r) {
        JsonObject c = store.need("classes", "classId", r.need("classId"), "班级不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : Store.arr(c, "studentIds")) {
            JsonObject u = store.user(id.getAsString());
            if (u == null) continue;
            JsonObject v = new JsonObject();
            v.addProperty("id", Store.str(u, "userId"));
            v.addProperty("aId", Store.str(u, "accountName"));
            v.addProperty("studentName", Store.str(u, "userName"));
            v.addProperty("studentId", Store.str(u, "studentID"));
            v.addProperty("groupId", 0);
            v.addProperty("groupLeader", false);
            out.add(v);
        }
        return out;
    }

    private List<JsonObject> classesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.objects("classes")) if (Store.has(Store.arr(c, "studentIds"), userId)) out.add(c);
        return out;
    }

    // ---- attendance: "lessons" hold one lesson each, with the students present ----

    private List<JsonObject> lessons(String classId, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.objects("lessons")) {
            if (classId != null && !classId.equals(Store.str(l, "classId"))) continue;
            if (courseId != null && !courseId.equals(Store.str(l, "courseId"))) continue;
            out.add(l);
        }
        Store.sortDesc(out, "date");
        return out;
    }

    /** The caller's own record in a course: one row per lesson of their classes, isAttendance 0 = present. */
    private Object myAttendance(Req r) {
        String me = r.myId(), course = known(r, "courseId", "courses", "courseId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : classesOf(me)) {
            for (JsonObject l : lessons(Store.str(c, "classId"), course)) {
                JsonObject v = new JsonObject();
                v.addProperty("date", Store.num(l, "date"));
                v.addProperty("isAttendance", Store.has(Store.arr(l, "present"), me) ? 0 : 1);
                out.add(v);
            }
        }
        Store.sortDesc(out, "date");
        return out;
    }

    /** Per student of the class: lessons attended, missed and the rate. */
    private Object classAttendance(Req r) {
        JsonObject c = store.need("classes", "classId", r.need("classId"), "班级不存在");
        List<JsonObject> lessons = lessons(Store.str(c, "classId"), known(r, "courseId", "courses", "courseId"));
        JsonArray users = new JsonArray();
        for (JsonElement id : Store.arr(c, "studentIds")) {
            int yes = 0;
            for (JsonObject l : lessons) if (Store.has(Store.arr(l, "present"), id.getAsString())) yes++;
            JsonObject v = student(id.getAsString());
            v.addProperty("attendCount", String.valueOf(yes));
            v.addProperty("noAttendCount", String.valueOf(lessons.size() - yes));
            v.addProperty("rate", (lessons.isEmpty() ? 0 : yes * 100 / lessons.size()) + "%");
            users.add(v);
        }
        JsonObject out = new JsonObject();
        out.add("userList", users);
        return out;
    }

    /** The class's latest lesson: totals and per student isAttendance 0 = present, 1 = absent. */
    private Object currentAttendance(Req r) {
        JsonObject c = store.need("classes", "classId", r.need("classId"), "班级不存在");
        List<JsonObject> lessons = lessons(Store.str(c, "classId"), known(r, "courseId", "courses", "courseId"));
        if (lessons.isEmpty()) throw new Fail("本班暂无考勤记录");
        JsonObject l = lessons.get(0);
        JsonArray users = new JsonArray();
        int signed = 0;
        for (JsonElement id : Store.arr(c, "studentIds")) {
            boolean yes = Store.has(Store.arr(l, "present"), id.getAsString());
            if (yes) signed++;
            JsonObject v = student(id.getAsString());
            v.addProperty("isAttendance", yes ? 0 : 1);
            users.add(v);
        }
        JsonObject out = new JsonObject();
        out.addProperty("attendanceId", Store.str(l, "attendanceId"));
        out.addProperty("creator", Store.str(l, "creator"));
        out.addProperty("totalUserCount", users.size());
        out.addProperty("signedUserCount", signed);
        out.add("users", users);
        return out;
    }

    private JsonObject student(String userId) {
        JsonObject u = store.user(userId);
        JsonObject v = new JsonObject();
        v.addProperty("userId", userId);
        v.addProperty("userName", Store.str(u, "userName"));
        v.addProperty("studentId", Store.str(u, "studentID"));
        v.addProperty("accountName", Store.str(u, "accountName"));
        return v;
    }

    // ---- papers and assessments ----

    private Object cases(Req r) {
        String course = known(r, "courseId", "courses", "courseId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.objects("cases")) {
            if (course == null || course.equals(Store.str(c, "courseId"))) out.add(Store.copy(c, "tasks", "projects", "subjectList"));
        }
        return out;
    }

    /** examStatus: "1" cancelled, "0" waiting, "3" under way, "2" over. */
    private String status(JsonObject a, long now) {
        if ("1".equals(Store.str(a, "cancelled"))) return "1";
        long start = Store.num(a, "startTime"), end = Store.num(a, "endTime");
        if (start == 0 || now < start) return "0";
        return now < end ? "3" : "2";
    }

    private JsonObject exam(JsonObject a, String student, long now) {
        JsonObject v = Store.copy(a, "classIds", "scores", "control", "teacherId", "groupJson", "cancelled");
        String status = status(a, now);
        v.addProperty("examStatus", status);
        v.addProperty("nowTime", now);
        v.addProperty("isAlow", "2".equals(status) ? "1" : "0");
        v.addProperty("isBXZH", "0");
        JsonObject kase = store.find("cases", "id", Store.str(a, "assessId"));
        if (kase != null) v.addProperty("type", Store.str(kase, "type"));
        JsonArray classes = new JsonArray();
        for (JsonElement id : Store.arr(a, "classIds")) {
            JsonObject c = store.find("classes", "classId", id.getAsString());
            if (c != null) classes.add(stuClass(c));
        }
        v.add("classList", classes);
        if (student != null) {
            v.addProperty("assessUserId", Store.str(a, "id") + "_" + student);
            JsonElement score = a.has("scores") && a.get("scores").isJsonObject() ? a.getAsJsonObject("scores").get(student) : null;
            if (score != null && "2".equals(status)) v.add("score", score);
        }
        return v;
    }

    /** status "1" = not over yet (waiting or under way), "2" = over, else all; of one class when classId names one. */
    private Object teacherExams(Req r) {
        String course = known(r, "courseId", "courses", "courseId"), cls = known(r, "classId", "classes", "classId");
        String want = r.get("status"), me = r.myId();
        long now = store.now();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.objects("assessments")) {
            if (!me.equals(Store.str(a, "teacherId"))) continue;
            if (course != null && !course.equals(Store.str(a, "courseId"))) continue;
            if (cls != null && !Store.has(Store.arr(a, "classIds"), cls)) continue;
            String st = status(a, now);
            if ("1".equals(want) && !("0".equals(st) || "3".equals(st))) continue;
            if ("2".equals(want) && !"2".equals(st)) continue;
            items.add(a);
        }
        return render(items, null, now);
    }

    /** The assessments of the caller's classes, with their score once over. */
    private Object studentExams(Req r) {
        String me = r.myId(), course = known(r, "courseId", "courses", "courseId");
        long now = store.now();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.objects("assessments")) {
            if (course != null && !course.equals(Store.str(a, "courseId"))) continue;
            boolean mine = false;
            for (JsonObject c : classesOf(me)) mine |= Store.has(Store.arr(a, "classIds"), Store.str(c, "classId"));
            if (mine) items.add(a);
        }
        return render(items, me, now);
    }

    private Object issuedExams(Req r) {
        String me = r.myId(), course = known(r, "courseId", "courses", "courseId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.objects("assessments")) {
            if (me.equals(Store.str(a, "teacherId")) && (course == null || course.equals(Store.str(a, "courseId")))) items.add(a);
        }
        return render(items, null, store.now());
    }

    private List<JsonObject> render(List<JsonObject> items, String student, long now) {
        Store.sortDesc(items, "createdDate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : items) out.add(exam(a, student, now));
        return out;
    }

    /** ExamPaperDetail: the assessment's times and minutes with its paper's name, full score and parts. */
    private Object examDetail(Req r) {
        JsonObject a = store.need("assessments", "id", r.need("examId"), "考核不存在");
        JsonObject kase = store.find("cases", "id", Store.str(a, "assessId"));
        JsonObject v = new JsonObject();
        v.addProperty("startTime", Store.num(a, "startTime"));
        v.addProperty("endTime", Store.num(a, "endTime"));
        v.add("assessMin", Store.orNull(a.get("assessMin")));
        if (kase != null) {
            v.addProperty("casesName", Store.str(kase, "name"));
            v.addProperty("totalScore", Store.str(kase, "totalScore"));
            v.add("projects", Store.arr(kase, "projects"));
            v.add("subjectList", Store.arr(kase, "subjectList"));
        }
        return v;
    }

    /** A new assessment by the caller on a paper (assessId) for classIds; model "1" = start/end dates, else assessMin minutes from beginExam. */
    private Object issue(Req r) {
        JsonObject me = r.me();
        if (!Store.isTeacher(me)) throw new Fail("只有教师可以发布考核");
        JsonObject kase = store.need("cases", "id", r.need("assessId"), "请选择试卷");
        String classIds = r.need("classIds");
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId("e"));
        a.addProperty("assessId", Store.str(kase, "id"));
        a.addProperty("name", r.need("issueName"));
        a.addProperty("teacherId", Store.str(me, "userId"));
        String course = known(r, "courseId", "courses", "courseId");
        a.addProperty("courseId", course != null ? course : Store.str(kase, "courseId"));
        a.addProperty("courseType", r.get("courseType") != null ? r.get("courseType") : Store.str(kase, "courseType"));
        JsonArray ids = new JsonArray();
        for (String id : classIds.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        a.add("classIds", ids);
        String model = "1".equals(r.get("model")) ? "1" : "2";
        a.addProperty("model", model);
        if ("1".equals(model)) {
            long start = time(r.need("startDate")), end = time(r.need("endDate"));
            if (end <= start) throw new Fail("结束时间必须晚于开始时间");
            a.addProperty("startTime", start);
            a.addProperty("endTime", end);
        } else {
            if (r.getInt("assessMin", 0) <= 0) throw new Fail("请输入考核时长");
            a.addProperty("assessMin", String.valueOf(r.getInt("assessMin", 0)));
        }
        a.addProperty("isPerson", "2".equals(r.get("isPerson")) ? "2" : "1");
        a.addProperty("groupJson", r.get("groupJson"));
        a.addProperty("createdDate", store.now());
        a.addProperty("control", "0");
        a.add("scores", new JsonObject());
        store.list("assessments").add(a);
        return "发布成功";
    }

    private static long time(String s) {
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p).parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Fail("时间格式有误");
        }
    }

    /** Starts a waiting assessment of the duration kind now. */
    private Object begin(Req r) {
        JsonObject a = store.need("assessments", "id", r.need("examId"), "考核不存在");
        if (!r.myId().equals(Store.str(a, "teacherId"))) throw new Fail("只能开始自己发布的考核");
        if (!"0".equals(status(a, store.now()))) throw new Fail("考核已开始或已结束");
        long now = store.now();
        a.addProperty("startTime", now);
        a.addProperty("endTime", now + 60000L * Math.max(1, Store.num(a, "assessMin")));
        return "考核已开始";
    }

    /** examType "1" locks the app of the assessment's students, "0" frees it. */
    private Object control(Req r) {
        JsonObject a = store.need("assessments", "id", r.need("examId"), "考核不存在");
        if (!r.myId().equals(Store.str(a, "teacherId"))) throw new Fail("只能控制自己发布的考核");
        String on = "1".equals(r.need("examType")) ? "1" : "0";
        a.addProperty("control", on);
        return "1".equals(on) ? "已开启考试控制" : "已关闭考试控制";
    }

    /** ExamControl: type 1 while an assessment of one of the caller's classes has the lock on, else 0. */
    private Object lockState(Req r) {
        String me = r.myId();
        int type = 0;
        for (JsonObject a : store.objects("assessments")) {
            if (!"1".equals(Store.str(a, "control"))) continue;
            for (JsonObject c : classesOf(me)) if (Store.has(Store.arr(a, "classIds"), Store.str(c, "classId"))) type = 1;
        }
        JsonObject v = new JsonObject();
        v.addProperty("type", type);
        return v;
    }
}
