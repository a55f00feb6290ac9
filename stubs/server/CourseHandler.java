/*
 * Server replacement for the app's REST backend: course projects and their resources, the good
 * courses (banners, list, detail with what the user has bought) and the news list.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CourseHandler {
    private final Store store;

    CourseHandler(Store store) {
        this.store = store;
    }

    void register(Server s) {
        s.route("courseManager/getCourseProject", this::projects);
        s.route("restCourse/getBanner", r -> store.list("banners"));
        s.route("restCourse/getCourseList", this::goodCourses);
        s.route("restCourse/getDetail", this::goodCourseDetail);
        s.route("discovery/news", this::news);
    }

    private Object projects(Req r) {
        JsonObject course = store.need("courses", "courseId", r.need("courseId"), "课程不存在");
        return Store.arr(course, "projects");
    }

    /** courseType: none (or 0) = all, else the category; "type" is the list kind the app always sends as 1. */
    private Object goodCourses(Req r) {
        String type = r.get("courseType");
        String userId = r.user == null ? null : Store.str(r.user, "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.objects("goodCourses")) {
            if (type != null && !"0".equals(type) && !type.equals(Store.str(c, "courseType"))) continue;
            JsonObject v = Store.copy(c, "sourceList", "courseTeaInfos", "introduction");
            v.addProperty("num", Store.arr(c, "sourceList").size());
            v.addProperty("isBuy", userId != null && store.paid(userId, "001", Store.str(c, "courseId"), null) ? 1 : 2);
            v.addProperty("currentDate", store.now());
            out.add(v);
        }
        return out;
    }

    /**
     * The detail; each view counts one watch. isBuy 1 = bought, 2 = not (each episode too; a free
     * course, payType 1, is open). Prices in force now go out as the payment prices.
     */
    private Object goodCourseDetail(Req r) {
        JsonObject c = store.need("goodCourses", "courseId", r.need("courseId"), "课程不存在");
        c.addProperty("watchNum", String.valueOf(Store.num(c, "watchNum") + 1));
        String userId = r.user == null ? null : Store.str(r.user, "userId");
        String courseId = Store.str(c, "courseId");
        JsonObject v = Store.copy(c);
        boolean whole = Store.num(c, "payType") == 1 || userId != null && store.paid(userId, "001", courseId, null);
        v.addProperty("isBuy", whole ? 1 : 2);
        for (JsonObject src : Store.objects(Store.arr(v, "sourceList"))) {
            boolean one = whole || userId != null && store.paid(userId, "001", courseId, Store.str(src, "sourceId"));
            src.addProperty("isBuy", one ? 1 : 2);
        }
        long now = store.now();
        v.addProperty("currentDate", now);
        v.addProperty("totalPaymentPrice", price(c, "total", now));
        v.addProperty("singlePaymentPrice", price(c, "single", now));
        return v;
    }

    /** The special price inside its dates, else the original price. */
    static String price(JsonObject c, String kind, long now) {
        String special = Store.str(c, kind + "SpecialPrice");
        boolean inRange = now >= Store.num(c, kind + "StartDate") && now <= Store.num(c, kind + "EndDate");
        return special != null && inRange ? special : Store.str(c, kind + "OriginalPrice");
    }

    /** source 2 = the user's saved news ("collectors"), else all; paged after lastItemId. */
    private Object news(Req r) {
        int source = r.getInt("source", 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : store.objects("news")) {
            if (source == 2 && !Store.has(Store.arr(n, "collectors"), r.myId())) continue;
            all.add(n);
        }
        Store.sortDesc(all, "createdTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Store.pageAfter(all, "id", r.get("lastItemId"), 10)) {
            out.add(Store.copy(n, "collectors"));
        }
        return out;
    }
}
