/*
 * Server replacement for the app's REST backend: orders for good courses ("001") and live courses
 * ("002") - create, list, cancel, delete, the WeChat prepay answer and the status query. No payment
 * happens anywhere, so an order stays unpaid (paid orders exist only when the data file has them);
 * an unpaid order closes itself after failureTimeDiff seconds.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OrderHandler {
    static final int UNPAID = 0, PAID = 1, CLOSED = 2;
    private static final long PAY_SECONDS = 30 * 60;
    private final Store store;

    OrderHandler(Store store) {
        this.store = store;
    }

    void register(Server s) {
        s.route("restOrder/addOrder", this::add);
        s.route("restOrder/addOrderForApp", this::add);
        s.route("restOrder/getOrderList", this::list);
        s.route("restOrder/updateOrder", this::update);
        s.route("restOrder/deleteOrder", this::delete);
        s.route("restOrder/payOrder", this::pay);
        s.route("restOrder/queryOrderStatus", this::query);
    }

    /** The JSON body is the app's Order; the price is taken from the course or live course, not from the body. */
    private Object add(Req r) {
        JsonObject me = r.me();
        if (r.json == null || !r.json.isJsonObject()) throw new Fail("订单数据有误");
        JsonObject o = r.json.getAsJsonObject().deepCopy();
        String userId = Store.str(me, "userId");
        String code = Store.str(o, "systemCode");
        long now = store.now();
        if ("002".equals(code)) {
            JsonObject live = store.need("lives", "id", Store.str(o, "productId"), "直播课程不存在");
            if (store.paid(userId, "002", Store.str(live, "id"), null)) throw new Fail("您已购买该直播");
            String price = LiveHandler.price(live, now);
            int num = Math.max(1, (int) Store.num(o, "buyNum"));
            o.addProperty("unitPrice", price);
            o.addProperty("money", new BigDecimal(price).multiply(BigDecimal.valueOf(num)).toPlainString());
        } else {
            JsonObject c = store.need("goodCourses", "courseId", Store.str(o, "courseId"), "课程不存在");
            String courseId = Store.str(c, "courseId");
            if (store.paid(userId, "001", courseId, null)) throw new Fail("您已购买该课程");
            JsonArray catalogue = Store.arr(o, "courseCatalogueList");
            if (Store.num(o, "type") == 0) {
                o.addProperty("money", CourseHandler.price(c, "total", now));
            } else {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement e : catalogue) {
                    if (store.paid(userId, "001", courseId, Store.str(e.getAsJsonObject(), "id"))) throw new Fail("您已购买该课程");
                    sum = sum.add(new BigDecimal(CourseHandler.price(c, "single", now)));
                }
                if (catalogue.size() == 0) throw new Fail("请选择课程");
                o.addProperty("money", sum.toPlainString());
            }
        }
        String id = store.newId("o");
        o.addProperty("orderId", id);
        o.addProperty("tradeNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id.substring(1));
        o.addProperty("userId", userId);
        o.addProperty("status", UNPAID);
        o.addProperty("orderTime", now);
        o.addProperty("failureTimeDiff", PAY_SECONDS);
        store.list("orders").add(o);
        return view(o, now);
    }

    /** status -1 = all, else 0 unpaid / 1 paid / 2 closed; search matches the course name or the content. */
    private Object list(Req r) {
        int status = r.getInt("status", -1);
        String search = r.get("search"), me = r.myId();
        long now = store.now();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : store.objects("orders")) {
            if (!me.equals(Store.str(o, "userId"))) continue;
            expire(o, now);
            if (status != -1 && Store.num(o, "status") != status) continue;
            if (search != null && !contains(o, "courseName", search) && !contains(o, "content", search)) continue;
            items.add(o);
        }
        Store.sortDesc(items, "orderTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) out.add(view(o, now));
        return out;
    }

    /** Only cancelling (status 2) an unpaid order; paying is not done through here. */
    private Object update(Req r) {
        JsonObject o = mine(r);
        int status = r.getInt("status", -1);
        expire(o, store.now());
        if (status != CLOSED) throw new Fail("不支持的订单状态");
        if (Store.num(o, "status") != UNPAID) throw new Fail("订单已支付或已关闭");
        o.addProperty("status", CLOSED);
        return "订单已取消";
    }

    private Object delete(Req r) {
        JsonObject o = mine(r);
        expire(o, store.now());
        if (Store.num(o, "status") == UNPAID) throw new Fail("请先取消订单");
        store.list("orders").remove(o);
        return "订单已删除";
    }

    /** The WeChat prepay parameters for an unpaid order; the order itself stays unpaid. */
    private Object pay(Req r) {
        JsonObject o = mine(r);
        long now = store.now();
        expire(o, now);
        if (Store.num(o, "status") == PAID) throw new Fail("订单已支付");
        if (Store.num(o, "status") == CLOSED) throw new Fail("订单已失效");
        // The prepayId, nonceStr and paySign are built here from the order, the clock and an MD5
        // of the order's own fields; no request goes to WeChat Pay for them, unlike a backend that
        // obtains a prepay order from WeChat.
        String prepayId = "wx" + Long.toHexString(now) + Store.str(o, "orderId");
        o.addProperty("prepayId", prepayId);
        JsonObject pay = new JsonObject();
        pay.addProperty("prepayId", prepayId);
        pay.addProperty("nonceStr", Store.md5(prepayId + now).substring(0, 16));
        pay.addProperty("timeStamp", String.valueOf(now / 1000));
        pay.addProperty("paySign", Store.md5(prepayId + ":" + Store.str(o, "money")).toUpperCase());
        return pay;
    }

    private Object query(Req r) {
        JsonObject o = mine(r);
        expire(o, store.now());
        long status = Store.num(o, "status");
        if (status == PAID) return "支付成功";
        throw new Fail("2001", status == CLOSED ? "订单已关闭" : "订单未支付");
    }

    private JsonObject mine(Req r) {
        JsonObject o = store.need("orders", "orderId", r.need("orderId"), "订单不存在");
        if (!r.myId().equals(Store.str(o, "userId"))) throw new Fail("订单不存在");
        return o;
    }

    private static void expire(JsonObject o, long now) {
        long deadline = Store.num(o, "orderTime") + 1000 * Store.num(o, "failureTimeDiff");
        if (Store.num(o, "status") == UNPAID && Store.num(o, "failureTimeDiff") > 0 && now > deadline) {
            o.addProperty("status", CLOSED);
        }
    }

    /** leadTime = seconds since the order was made (the pay screen counts down failureTimeDiff - leadTime). */
    private static JsonObject view(JsonObject o, long now) {
        JsonObject v = Store.copy(o);
        v.addProperty("leadTime", (now - Store.num(o, "orderTime")) / 1000);
        return v;
    }

    private static boolean contains(JsonObject o, String key, String part) {
        String v = Store.str(o, key);
        return v != null && v.contains(part);
    }
}
