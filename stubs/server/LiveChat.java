/*
 * Server replacement for the live platform's chat socket (the app opens
 * wss://<chat host>/v11/chat/{liveId}?UId=<CUId>&Token=<CToken>; LiveApiClient sends it to the
 * address in the system property edu.liveChatUrl): a WebSocket server (Java-WebSocket) on its own
 * loopback port. On joining, a viewer gets the like count, whether he liked the live, the comment
 * history (newest first) and, for a live on air (status 10) or with a replay (20), its "playUrl";
 * everyone in the room gets the online count. "FavAdd:1" / "FavAdd:-1" like and unlike,
 * "CmtCreate:{"content":..,"replyTo":-1}" comments; each change goes to the whole room.
 * Likes ("favs", "fav") and comments ("comments") are kept on the live in the store.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class LiveChat extends WebSocketServer {
    private final Store store;
    private final String host;
    private final Gson gson = new Gson();
    private final CountDownLatch started = new CountDownLatch(1);

    /** host: http://127.0.0.1:port of the HTTP server, put in place of {host} in image URLs. */
    LiveChat(Store store, String host) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        this.host = host;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    LiveChat begin() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        int q = path.indexOf('?');
        Req r = new Req(q < 0 ? path : path.substring(0, q));
        if (q >= 0) Req.parseForm(path.substring(q + 1), r.params);
        int chat = r.path.indexOf("chat/");
        String liveId = chat < 0 ? null : r.path.substring(chat + 5);
        synchronized (store) {
            String token = r.get("Token");
            JsonObject user = token != null && store.tokens.containsKey(token) ? store.user(store.tokens.get(token)) : store.user(r.get("UId"));
            JsonObject live = store.find("lives", "id", liveId);
            if (user == null || live == null) {
                conn.close(1008, user == null ? "登录超时，请重新登录" : "直播课程不存在");
                return;
            }
            String me = Store.str(user, "userId");
            conn.setAttachment(new String[]{liveId, me});
            conn.send(message("fav", new JsonPrimitive(Store.num(live, "fav"))));
            conn.send(message("faved", new JsonPrimitive(Store.has(Store.arr(live, "favs"), me) ? 1 : 0)));
            JsonArray history = new JsonArray();
            JsonArray comments = Store.arr(live, "comments");
            for (int i = comments.size() - 1; i >= 0; i--) history.add(comments.get(i));
            conn.send(message("cmtList", history));
            long status = Store.num(live, "status");
            String playUrl = Store.str(live, "playUrl");
            if ((status == 10 || status == 20) && playUrl != null) conn.send(message("playUrl", new JsonPrimitive(playUrl)));
        }
        sendOnline(liveId);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String[] room = conn.getAttachment();
        if (room == null) return;
        int colon = text.indexOf(':');
        String cmd = colon < 0 ? text : text.substring(0, colon);
        String payload = colon < 0 ? "" : text.substring(colon + 1);
        synchronized (store) {
            JsonObject live = store.find("lives", "id", room[0]);
            if (live == null) return;
            if ("FavAdd".equals(cmd)) {
                JsonArray favs = Store.arr(live, "favs");
                boolean like = !payload.trim().startsWith("-");
                boolean changed = like != Store.has(favs, room[1]);
                if (changed) {
                    if (like) favs.add(room[1]);
                    else Store.remove(favs, room[1]);
                    live.addProperty("fav", Store.num(live, "fav") + (like ? 1 : -1));
                }
                conn.send(message("faved", new JsonPrimitive(Store.has(favs, room[1]) ? 1 : 0)));
                toRoom(room[0], message("fav", new JsonPrimitive(Store.num(live, "fav"))));
            } else if ("CmtCreate".equals(cmd)) {
                JsonObject body = new JsonParser().parse(payload).getAsJsonObject();
                JsonObject user = store.user(room[1]);
                JsonObject say = new JsonObject();
                say.addProperty("type", 0);
                say.addProperty("userName", Store.str(user, "userName"));
                say.addProperty("userImgUrl", Store.str(user, "headImg"));
                say.addProperty("content", Store.str(body, "content"));
                say.addProperty("time", store.now());
                Store.arr(live, "comments").add(say);
                toRoom(room[0], message("cmtNew", say));
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String[] room = conn.getAttachment();
        if (room != null) sendOnline(room[0]);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    private void sendOnline(String liveId) {
        int online = 0;
        for (WebSocket c : getConnections()) if (inRoom(c, liveId)) online++;
        toRoom(liveId, message("online", new JsonPrimitive(online)));
    }

    private void toRoom(String liveId, String message) {
        for (WebSocket c : getConnections()) if (inRoom(c, liveId)) c.send(message);
    }

    private static boolean inRoom(WebSocket c, String liveId) {
        String[] room = c.getAttachment();
        return c.isOpen() && room != null && room[0].equals(liveId);
    }

    private String message(String key, com.google.gson.JsonElement value) {
        JsonObject m = new JsonObject();
        m.add(key, value);
        return gson.toJson(m).replace("{host}", host);
    }
}
