/*
 * Server replacement for the app's REST backend: the social feed ("trends"): lists, detail,
 * publishing with images, likes, joins, comments, deleting; the notices (msgLog) those actions leave
 * for the post's author; feedback.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TrendHandler {
    /** Keys of the app's beans: DynamicInfoUser's nested user, DynamicImg's two images. */
    static final String INFO_USER = "user", THUMB = "thumbnail", ORIGINAL = "originalImg";
    private final Store store;

    TrendHandler(Store store) {
        this.store = store;
    }

    void register(Server s) {
        s.route("trends/getAllTrends", this::allTrends);
        s.route("trends/getFriendTrends", this::friendTrends);
        s.route("trends/trendsInfo", this::info);
        s.route("trends/getNewestTrend", this::newest);
        s.route("trends/introduceTrend", this::publish);
        s.route("trends/deleteTrend", this::delete);
        s.route("trends/thumbGood", r -> like(r, true));
        s.route("trends/revokeThumbGood", r -> like(r, false));
        s.route("trends/join", this::join);
        s.route("trends/comment", this::comment);
        s.route("msgLog/getMsgList", this::messages);
        s.route("msgLog/deleteMsg", this::deleteMessages);
        s.route("msgLog/getUnreadCount", this::unreadCount);
        s.route("feedback/submitFeedback", this::feedback);
    }

    // ---- lists ----

    /** type: null = all, "1" student, "2" teacher, "3" system posts; schoolId limits to that school's authors. */
    private Object allTrends(Req r) {
        String type = r.get("type"), school = r.get("schoolId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : store.objects("trends")) {
            if (type != null && !type.equals(Store.str(t, "type"))) continue;
            JsonObject author = store.user(Store.str(t, "userId"));
            if (school != null && author != null && Store.str(author, "schoolId") != null
                    && !school.equals(Store.str(author, "schoolId"))) continue;
            items.add(t);
        }
        return page(r, items);
    }

    /** The posts of one user (friendId). */
    private Object friendTrends(Req r) {
        String friend = r.get("friendId") != null ? r.get("friendId") : r.myId();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : store.objects("trends")) if (friend.equals(Store.str(t, "userId"))) items.add(t);
        return page(r, items);
    }

    private List<JsonObject> page(Req r, List<JsonObject> items) {
        Store.sortDesc(items, "createdTime");
        String viewer = r.user == null ? null : Store.str(r.user, "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Store.page(items, "createdTime", r.getLong("lastDate"), r.getInt("pageSize", 10))) {
            out.add(render(t, viewer));
        }
        return out;
    }

    /** The detail; opening it marks the post read by the viewer. */
    private Object info(Req r) {
        JsonObject t = trend(r);
        String me = r.myId();
        if (!Store.has(Store.arr(t, "reads"), me)) Store.arr(t, "reads").add(me);
        return render(t, me);
    }

    private Object newest(Req r) {
        List<JsonObject> items = store.objects("trends");
        Store.sortDesc(items, "createdTime");
        return items.isEmpty() ? null : render(items.get(0), r.user == null ? null : Store.str(r.user, "userId"));
    }

    // ---- changes ----

    /** A new post by the caller: student posts are type "1", teacher posts type "2"; images come as "file" parts. */
    private Object publish(Req r) {
        JsonObject me = r.me();
        String contents = r.get("contents");
        if (contents == null && r.files.isEmpty()) throw new Fail("请输入动态内容");
        JsonObject t = new JsonObject();
        t.addProperty("id", store.newId("t"));
        t.addProperty("userId", Store.str(me, "userId"));
        t.addProperty("type", Store.isTeacher(me) ? "2" : "1");
        t.addProperty("contents", contents == null ? "" : contents);
        t.addProperty("isReceipt", "1".equals(r.get("isReceipt")) ? "1" : "0");
        t.addProperty("createdTime", store.now());
        JsonArray files = new JsonArray();
        for (Req.Part p : r.files) {
            JsonObject f = new JsonObject();
            f.addProperty("url", store.saveUpload(p));
            f.addProperty("width", "16");
            f.addProperty("height", "16");
            files.add(f);
        }
        t.add("files", files);
        store.list("trends").add(t);
        return "发布成功";
    }

    private Object delete(Req r) {
        JsonObject t = trend(r);
        if (!r.myId().equals(Store.str(t, "userId"))) throw new Fail("只能删除自己的动态");
        store.list("trends").remove(t);
        JsonArray msgs = store.list("msgs");
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (Store.str(t, "id").equals(Store.str(msgs.get(i).getAsJsonObject(), "trendsId"))) msgs.remove(i);
        }
        return "删除成功";
    }

    private Object like(Req r, boolean like) {
        JsonObject t = trend(r);
        String me = r.myId();
        JsonArray goods = Store.arr(t, "goods");
        if (like) {
            if (Store.has(goods, me)) throw new Fail("已经点过赞了");
            goods.add(me);
            notice(t, me, "1", null, null);
        } else if (!Store.remove(goods, me)) {
            throw new Fail("尚未点赞");
        }
        return like ? "点赞成功" : "已取消点赞";
    }

    /** isJoin "1" joins a post that asks for replies (isReceipt "1"), "0" leaves it. */
    private Object join(Req r) {
        JsonObject t = trend(r);
        String me = r.myId();
        JsonArray joins = Store.arr(t, "joins");
        if ("1".equals(r.need("isJoin"))) {
            if (!"1".equals(Store.str(t, "isReceipt"))) throw new Fail("该动态无需参与");
            if (Store.has(joins, me)) throw new Fail("已参与");
            joins.add(me);
            notice(t, me, "3", null, null);
            return "参与成功";
        }
        if (!Store.remove(joins, me)) throw new Fail("尚未参与");
        return "已退出参与";
    }

    /** A comment, or a reply to otherUserId; the author (and the user replied to) get a notice. */
    private Object comment(Req r) {
        JsonObject t = trend(r);
        String me = r.myId(), content = r.need("content"), other = r.get("otherUserId");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId("c"));
        c.addProperty("userId", me);
        c.addProperty("otherUserId", other);
        c.addProperty("isOther", r.get("isOther") != null ? r.get("isOther") : other == null ? "0" : "1");
        c.addProperty("content", content);
        c.addProperty("createdTime", store.now());
        Store.arr(t, "comments").add(c);
        notice(t, me, "2", c, null);
        if (other != null && !other.equals(Store.str(t, "userId"))) notice(t, me, "2", c, other);
        return "评论成功";
    }

    private JsonObject trend(Req r) {
        return store.need("trends", "id", r.need("trendsId"), "动态不存在或已删除");
    }

    /** A notice for the post's author (or receiver): msgType "1" like, "2" comment, "3" join. */
    private void notice(JsonObject t, String trigger, String type, JsonObject comment, String receiver) {
        String to = receiver != null ? receiver : Store.str(t, "userId");
        if (to == null || to.equals(trigger)) return;
        JsonObject m = new JsonObject();
        m.addProperty("id", store.newId("m"));
        m.addProperty("receiverId", to);
        m.addProperty("triggerId", trigger);
        m.addProperty("trendsId", Store.str(t, "id"));
        m.addProperty("msgType", type);
        m.addProperty("commentId", comment == null ? null : Store.str(comment, "id"));
        m.addProperty("commentContent", comment == null ? null : Store.str(comment, "content"));
        m.addProperty("createdTime", store.now());
        m.addProperty("delFlag", "0");
        m.addProperty("readedRecieverIds", "");
        store.list("msgs").add(m);
    }

    // ---- notices ----

    /** type "1" = the unread notices (then marked read), otherwise all; paged by lastDate, 20 a page. */
    private Object messages(Req r) {
        String me = r.myId();
        boolean unreadOnly = "1".equals(r.get("type"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : store.objects("msgs")) {
            if (!me.equals(Store.str(m, "receiverId")) || unreadOnly && read(m, me)) continue;
            items.add(m);
        }
        Store.sortDesc(items, "createdTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Store.page(items, "createdTime", r.getLong("lastDate"), r.getInt("pageSize", 20))) {
            if (!read(m, me)) {
                String ids = Store.str(m, "readedRecieverIds");
                m.addProperty("readedRecieverIds", ids == null || ids.isEmpty() ? me : ids + "," + me);
            }
            JsonObject v = Store.copy(m, "receiverId");
            v.addProperty("msgBody", store.dynUser(Store.str(m, "triggerId")).toString());
            JsonObject t = store.find("trends", "id", Store.str(m, "trendsId"));
            if (t != null) {
                v.addProperty("trendsContent", Store.str(t, "contents"));
                JsonArray files = Store.arr(t, "files");
                if (files.size() > 0) {
                    String url = Store.str(files.get(0).getAsJsonObject(), "url");
                    v.addProperty("thumbnailUrl", url);
                    v.addProperty("originalUrl", url);
                }
            }
            out.add(v);
        }
        return out;
    }

    private static boolean read(JsonObject m, String me) {
        String ids = Store.str(m, "readedRecieverIds");
        return ids != null && java.util.Arrays.asList(ids.split(",")).contains(me);
    }

    /** msgIds "0" = all of the caller's notices, otherwise a comma list. */
    private Object deleteMessages(Req r) {
        String me = r.myId(), ids = r.need("msgIds");
        JsonArray msgs = store.list("msgs");
        for (int i = msgs.size() - 1; i >= 0; i--) {
            JsonObject m = msgs.get(i).getAsJsonObject();
            if (me.equals(Store.str(m, "receiverId")) && ("0".equals(ids) || ("," + ids + ",").contains("," + Store.str(m, "id") + ","))) {
                msgs.remove(i);
            }
        }
        return "清除成功";
    }

    private Object unreadCount(Req r) {
        String me = r.myId();
        int n = 0;
        for (JsonObject m : store.objects("msgs")) if (me.equals(Store.str(m, "receiverId")) && !read(m, me)) n++;
        return String.valueOf(n);
    }

    private Object feedback(Req r) {
        JsonObject f = new JsonObject();
        f.addProperty("id", store.newId("fb"));
        f.addProperty("userId", r.myId());
        f.addProperty("feedbackDesc", r.get("feedbackDesc"));
        f.addProperty("contactWay", r.get("contactWay"));
        f.addProperty("createdTime", store.now());
        JsonArray files = new JsonArray();
        for (Req.Part p : r.files) files.add(store.saveUpload(p));
        f.add("files", files);
        store.list("feedbacks").add(f);
        return "反馈成功";
    }

    // ---- the Dynamic bean ----

    JsonObject render(JsonObject t, String viewer) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "userId", "type", "contents", "createdTime", "isReceipt"}) v.add(k, Store.orNull(t.get(k)));
        v.add("introducer", store.dynUser(Store.str(t, "userId")));
        v.add("goods", infoUsers(Store.arr(t, "goods")));
        v.add("joins", infoUsers(Store.arr(t, "joins")));
        v.add("reads", infoUsers(Store.arr(t, "reads")));
        v.addProperty("joinerCount", String.valueOf(Store.arr(t, "joins").size()));
        JsonArray comments = new JsonArray();
        for (JsonObject c : Store.objects(Store.arr(t, "comments"))) {
            JsonObject cv = new JsonObject();
            cv.addProperty("id", Store.str(c, "id"));
            cv.add("commenter", store.dynUser(Store.str(c, "userId")));
            if (Store.str(c, "otherUserId") != null) cv.add("otherUser", store.dynUser(Store.str(c, "otherUserId")));
            cv.addProperty("content", Store.str(c, "content"));
            cv.addProperty("isOther", Store.str(c, "isOther"));
            comments.add(cv);
        }
        v.add("comments", comments);
        JsonArray files = new JsonArray();
        for (JsonObject f : Store.objects(Store.arr(t, "files"))) {
            JsonObject img = new JsonObject();
            img.add(THUMB, f);
            img.add(ORIGINAL, f);
            files.add(img);
        }
        v.add("files", files);
        v.addProperty("isRead", flag(t, "reads", viewer));
        v.addProperty("isGood", flag(t, "goods", viewer));
        v.addProperty("isJoin", flag(t, "joins", viewer));
        return v;
    }

    private JsonArray infoUsers(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = new JsonObject();
            u.add(INFO_USER, store.dynUser(id.getAsString()));
            out.add(u);
        }
        return out;
    }

    private static String flag(JsonObject t, String key, String viewer) {
        return viewer != null && Store.has(Store.arr(t, key), viewer) ? "1" : "0";
    }
}
