/*
 * Server replacement for the live platform's service (LiveApiClient; its host is not reachable):
 * kinds, the platform login (CUId/CToken), live course lists by status, marked and joined lives,
 * mark/unmark, search, detail and joining. The caller is named by the CToken (header "CToken" or
 * "Token", or query "Token") or by the userId/UId parameter; calls that need one and have none fail
 * with resultCode "-2" (login expired: the app logs in again and repeats the call).
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LiveHandler {
    /** Live status: 1 coming, 10 live now, 20 replay ready, 2 replay being made, 21 replay failed, 3 withdrawn, 4 deleted. */
    private final Store store;

    LiveHandler(Store store) {
        this.store = store;
    }

    void register(Server s) {
        s.route("kinds.json", r -> new Server.Raw(store.list("liveKinds")));
        s.route("login.in_j", this::login);
        s.route("course/list", this::list);
        s.route("course/marks", r -> mine(r, "marks"));
        s.route("course/records", r -> mine(r, "joins"));
        s.route("course/search", this::search);
        s.routePrefix("course/markAdd/", r -> mark(r, true));
        s.routePrefix("course/markCancel/", r -> mark(r, false));
        s.routePrefix("course/join/", this::join);
        s.routePrefix("course/", r -> view(live(r.path.substring("course/".length())), need(r)));
    }

    /** LBLogin: CUId (the user id), CToken (a new token) and the kinds. userId may be the id, the student number or the account. */
    private Object login(Req r) {
        String id = r.need("userId");
        JsonObject u = store.user(id);
        if (u == null) {
            for (JsonObject x : store.objects("users")) {
                if (id.equals(Store.str(x, "studentID")) || id.equals(Store.str(x, "accountName"))) u = x;
            }
        }
        if (u == null) throw new Fail("用户不存在");
        JsonObject v = new JsonObject();
        v.addProperty("CUId", Store.str(u, "userId"));
        v.addProperty("CToken", store.newToken(u));
        v.add("kinds", store.list("liveKinds"));
        return v;
    }

    /** status -1 (or none) = all; the caller's marks and joins are in each item, so a caller is needed. */
    private Object list(Req r) {
        int status = r.getInt("status", -1);
        String me = need(r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : store.objects("lives")) if (status == -1 || Store.num(l, "status") == status) items.add(l);
        return render(items, me);
    }

    /** The caller's marked ("marks") or joined ("joins") lives, paged by start time before pagePoint. */
    private Object mine(Req r, String key) {
        String me = need(r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : store.objects("lives")) if (Store.has(Store.arr(l, key), me)) items.add(l);
        Store.sortDesc(items, "timeStart");
        return render(Store.page(items, "timeStart", r.getLong("pagePoint"), r.getInt("pageSize", 10)), me);
    }

    /** keys in the title, teacher or description; status "-1" = any. */
    private Object search(Req r) {
        String keys = r.get("keys");
        int status = r.getInt("status", -1);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : store.objects("lives")) {
            if (status != -1 && Store.num(l, "status") != status) continue;
            if (keys == null || has(l, "title", keys) || has(l, "tName", keys) || has(l, "des", keys)) items.add(l);
        }
        return render(items, viewer(r));
    }

    /** course/markAdd/{courseId}/{tId}, course/markCancel/{courseId}/{tId}. */
    private Object mark(Req r, boolean add) {
        String me = need(r);
        String[] parts = r.path.split("/");
        JsonObject l = live(parts.length > 2 ? parts[2] : null);
        if (add) {
            if (Store.has(Store.arr(l, "marks"), me)) throw new Fail("已收藏");
            Store.arr(l, "marks").add(me);
            return "收藏成功";
        }
        if (!Store.remove(Store.arr(l, "marks"), me)) throw new Fail("尚未收藏");
        return "取消收藏成功";
    }

    /** course/join/{liveId}: a free live, or a paid one the caller bought; answers the live's status (no envelope). */
    private Object join(Req r) {
        String me = need(r);
        JsonObject l = live(r.path.substring("course/join/".length()));
        if (Double.parseDouble(price(l, store.now())) > 0 && !store.paid(me, "002", Store.str(l, "id"), null)) {
            throw new Fail("请先购买该直播课程");
        }
        if (!Store.has(Store.arr(l, "joins"), me)) Store.arr(l, "joins").add(me);
        return new Server.Raw(String.valueOf(Store.num(l, "status")));
    }

    private JsonObject live(String id) {
        return store.need("lives", "id", id, "直播课程不存在");
    }

    private static String viewer(Req r) {
        return r.user == null ? null : Store.str(r.user, "userId");
    }

    private static String need(Req r) {
        if (r.user == null) throw new Fail("-2", "登录超时，请重新登录");
        return Store.str(r.user, "userId");
    }

    /** The special price inside its dates, else the fee. */
    static String price(JsonObject l, long now) {
        String agio = Store.str(l, "feeAgio");
        boolean in = now >= Store.num(l, "feeAgioTimeS") && now <= Store.num(l, "feeAgioTimeE");
        String fee = Store.str(l, "fee");
        return agio != null && in && Double.parseDouble(agio) > 0 ? agio : fee == null ? "0" : fee;
    }

    private List<JsonObject> render(List<JsonObject> items, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : items) out.add(view(l, viewer));
        return out;
    }

    /** LiveBroadcast: counts of marks and joins; gene bit 0 = marked, bit 1 = joined (or bought), bit 2 = liked (chat "FavAdd") by the viewer. */
    private JsonObject view(JsonObject l, String viewer) {
        JsonObject v = Store.copy(l, "marks", "joins", "favs", "comments");
        v.addProperty("mark", Store.arr(l, "marks").size());
        v.addProperty("joinIn", Store.arr(l, "joins").size());
        int gene = 0;
        if (viewer != null) {
            if (Store.has(Store.arr(l, "marks"), viewer)) gene |= 1;
            if (Store.has(Store.arr(l, "joins"), viewer) || store.paid(viewer, "002", Store.str(l, "id"), null)) gene |= 2;
            if (Store.has(Store.arr(l, "favs"), viewer)) gene |= 4;
        }
        v.addProperty("gene", gene);
        return v;
    }

    private static boolean has(JsonObject o, String key, String part) {
        String v = Store.str(o, key);
        return v != null && v.contains(part);
    }
}
