/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud). IMStore is the stand-in's in-memory "cloud" behind the TIM* classes: users
 * and profiles, friends, groups and members, conversations with their messages, and per user the read, delivered
 * and cleared marks, drafts and the offline-push switch. It is seeded from the "im" section of the JSON data file
 * named by the system property edu.imData (its format is the one reseed reads; {host} in a face URL is the server
 * replacement's address, taken from edu.baseUrl); without one it starts empty. Callbacks
 * are delivered on the main looper, as the real SDK does.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMStore {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_USER_SIG_INVALID = 70003;
    public static final int ERR_INVALID_ACCOUNT = 20003;
    public static final int ERR_REVOKE_TIME_LIMIT = 20016;
    public static final int ERR_NO_PERMISSION = 10007;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_SILENCED = 10017;
    private static final String TAG = "imsdk";
    private static final IMStore INSTANCE = new IMStore();

    public static IMStore get() {
        return INSTANCE;
    }

    static final class User {
        final String id;
        String sig;
        String nick = "", face = "";
        int role;
        final Map<String, byte[]> custom = new LinkedHashMap<>();
        final Map<String, List<String>> friends = new LinkedHashMap<>();
        boolean pushEnabled = true;
        final Map<String, UserConv> convs = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    public static final class Member {
        public final String id;
        public String nameCard = "";
        public int role = 200;
        public long silenceSeconds;
        public TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

        Member(String id) {
            this.id = id;
        }
    }

    public static final class Group {
        public final String id;
        public String name = "", type = "Public", face = "", owner = "";
        public final Map<String, Member> members = new LinkedHashMap<>();

        Group(String id) {
            this.id = id;
        }
    }

    /** One conversation as the server holds it: C2C between a and b, Group b, System of user a. */
    static final class Conv {
        final TIMConversationType type;
        final String key, a, b;
        final List<TIMMessage> msgs = new ArrayList<>();

        Conv(TIMConversationType type, String key, String a, String b) {
            this.type = type;
            this.key = key;
            this.a = a;
            this.b = b;
        }

        long lastSeq() {
            return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).seq;
        }
    }

    /** What one user has of one conversation. */
    static final class UserConv {
        long readSeq, deliveredSeq, clearedSeq;
        boolean listed;
        TIMMessageDraft draft;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Conv> convs = new HashMap<>();
    final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    TIMUserConfig userConfig;
    TIMOfflinePushListener offlinePushListener;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private boolean loaded;
    private String source;
    private long lastSeq;
    private String loginUser;

    private IMStore() {
    }

    // ---- delivery on the main looper ----

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static String desc(int code) {
        switch (code) {
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_INVALID_PARAMETERS: return "invalid parameters";
            case ERR_USER_SIG_INVALID: return "userSig invalid";
            case ERR_INVALID_ACCOUNT: return "account does not exist";
            case ERR_REVOKE_TIME_LIMIT: return "message revoke time limit exceeded";
            case ERR_NO_PERMISSION: return "no permission: not a member of this group";
            case ERR_GROUP_NOT_FOUND: return "group does not exist";
            case ERR_SILENCED: return "you are silenced in this group";
            default: return "error " + code;
        }
    }

    public static void done(final TIMCallBack cb, final int code) {
        if (cb == null) return;
        post(() -> {
            if (code == 0) cb.onSuccess();
            else cb.onError(code, desc(code));
        });
    }

    public static <T> void result(final TIMValueCallBack<T> cb, final int code, final T value) {
        if (cb == null) return;
        post(() -> {
            if (code == 0) cb.onSuccess(value);
            else cb.onError(code, desc(code));
        });
    }

    void log(String msg) {
        if (logLevel.ordinal() >= TIMLogLevel.INFO.ordinal()) Log.i(TAG, msg);
    }

    // ---- seed data ----

    private static String dataPath() {
        String path = System.getProperty("edu.imData");
        return path == null || path.isEmpty() ? null : path;
    }

    private static String signature() {
        String path = dataPath();
        if (path == null) return "";
        File f = new File(path);
        return f.getAbsolutePath() + "@" + f.lastModified() + ":" + f.length() + "@" + System.getProperty("edu.baseUrl");
    }

    /** A face URL of the data file with {host} replaced by the server replacement's scheme, host and port. */
    private static String hosted(String url) {
        String base = System.getProperty("edu.baseUrl");
        if (base == null) return url;
        java.net.URI uri = java.net.URI.create(base);
        return url.replace("{host}", uri.getScheme() + "://" + uri.getAuthority());
    }

    private void ensureLoaded() {
        if (!loaded) reseed(signature());
    }

    /** TIMManager.init: keeps the state while the data file is the one loaded, else seeds afresh. */
    synchronized void init(Context context, TIMLogLevel level) {
        if (level != null) logLevel = level;
        String sig = signature();
        if (!loaded || !sig.equals(source)) reseed(sig);
    }

    private void reseed(String sig) {
        users.clear();
        groups.clear();
        convs.clear();
        lastSeq = 0;
        loginUser = null;
        loaded = true;
        source = sig;
        String path = dataPath();
        if (path == null || !new File(path).isFile()) return;
        JsonObject im;
        try (Reader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            JsonElement root = new JsonParser().parse(r);
            if (!root.isJsonObject() || !root.getAsJsonObject().has("im")) return;
            im = root.getAsJsonObject().getAsJsonObject("im");
        } catch (Exception e) {
            Log.w(TAG, "IM data not read from " + path + ": " + e);
            return;
        }
        for (JsonElement e : array(im, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = user(str(o, "identifier"));
            u.sig = o.has("userSig") ? str(o, "userSig") : null;
            u.nick = str(o, "nickName");
            u.face = hosted(str(o, "faceUrl"));
            u.role = o.has("role") ? o.get("role").getAsInt() : 0;
            if (o.has("customInfo")) {
                for (Map.Entry<String, JsonElement> c : o.getAsJsonObject("customInfo").entrySet()) {
                    u.custom.put(c.getKey(), c.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (o.has("friends")) {
                for (Map.Entry<String, JsonElement> f : o.getAsJsonObject("friends").entrySet()) {
                    List<String> ids = new ArrayList<>();
                    for (JsonElement id : f.getValue().getAsJsonArray()) ids.add(user(id.getAsString()).id);
                    u.friends.put(f.getKey(), ids);
                }
            }
        }
        for (JsonElement e : array(im, "groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group(str(o, "groupId"));
            g.name = str(o, "name");
            if (o.has("type")) g.type = str(o, "type");
            g.face = hosted(str(o, "faceUrl"));
            g.owner = str(o, "owner");
            groups.put(g.id, g);
            Conv c = conv(TIMConversationType.Group, null, g.id, true);
            for (JsonElement me : array(o, "members")) {
                JsonObject mo = me.getAsJsonObject();
                Member m = new Member(user(str(mo, "identifier")).id);
                m.nameCard = str(mo, "nameCard");
                if (mo.has("role")) m.role = mo.get("role").getAsInt();
                if (mo.has("silenceSeconds")) m.silenceSeconds = mo.get("silenceSeconds").getAsLong();
                if (mo.has("recvOpt")) m.recvOpt = TIMGroupReceiveMessageOpt.valueOf(str(mo, "recvOpt"));
                g.members.put(m.id, m);
                state(m.id, c.key).listed = true;
            }
        }
        List<JsonObject> seeded = new ArrayList<>();
        for (JsonElement e : array(im, "messages")) seeded.add(e.getAsJsonObject());
        Collections.sort(seeded, (x, y) -> Long.compare(time(x), time(y)));
        for (JsonObject o : seeded) {
            TIMConversationType type = TIMConversationType.valueOf(str(o, "type"));
            String from = user(str(o, "from")).id;
            String to = str(o, "to");
            if (type != TIMConversationType.Group) user(to);
            else if (!groups.containsKey(to)) continue;
            TIMMessage m = new TIMMessage();
            if (o.has("text")) {
                TIMTextElem t = new TIMTextElem();
                t.setText(str(o, "text"));
                m.addElement(t);
            }
            if (o.has("custom")) {
                TIMCustomElem c = new TIMCustomElem();
                c.setData(str(o, "custom").getBytes(StandardCharsets.UTF_8));
                m.addElement(c);
            }
            if (o.has("image")) {
                TIMImageElem i = new TIMImageElem();
                i.setPath(str(o, "image"));
                i.upload(m.getMsgUniqueId());
                m.addElement(i);
            }
            Conv c = type == TIMConversationType.System ? conv(type, to, "", true)
                    : conv(type, from, to, true);
            append(c, m, from, time(o));
            m.status = TIMMessageStatus.SendSucc;
            if (o.has("read") && o.get("read").getAsBoolean()) {
                for (String p : participants(c)) {
                    UserConv st = state(p, c.key);
                    st.readSeq = st.deliveredSeq = m.seq;
                }
            }
        }
    }

    private static Iterable<JsonElement> array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static long time(JsonObject o) {
        return o.has("time") ? o.get("time").getAsLong() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The user of that identifier, created empty when unknown (the real SDK's auto-import). */
    private User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            users.put(id, u);
        }
        return u;
    }

    private UserConv state(String user, String key) {
        Map<String, UserConv> m = user(user).convs;
        UserConv st = m.get(key);
        if (st == null) {
            st = new UserConv();
            m.put(key, st);
        }
        return st;
    }

    // ---- conversations ----

    private static String key(TIMConversationType type, String self, String peer) {
        switch (type) {
            case C2C: return "c2c:" + (self.compareTo(peer) <= 0 ? self + "\n" + peer : peer + "\n" + self);
            case Group: return "group:" + peer;
            default: return "system:" + self;
        }
    }

    private Conv conv(TIMConversationType type, String self, String peer, boolean create) {
        String key = key(type, self, peer);
        Conv c = convs.get(key);
        if (c == null && create) {
            c = type == TIMConversationType.C2C ? new Conv(type, key, self, peer)
                    : type == TIMConversationType.Group ? new Conv(type, key, null, peer) : new Conv(type, key, self, null);
            convs.put(key, c);
        }
        return c;
    }

    private Set<String> participants(Conv c) {
        Set<String> set = new LinkedHashSet<>();
        if (c.type == TIMConversationType.C2C) {
            set.add(c.a);
            set.add(c.b);
        } else if (c.type == TIMConversationType.Group) {
            Group g = groups.get(c.b);
            if (g != null) set.addAll(g.members.keySet());
        } else {
            set.add(c.a);
        }
        return set;
    }

    private static String peerFor(Conv c, String user) {
        switch (c.type) {
            case C2C: return c.a.equals(user) ? c.b : c.a;
            case Group: return c.b;
            default: return "";
        }
    }

    /** The conversation of a message as the signed-in user (or, outside it, the sender) sees it. */
    synchronized TIMConversation viewOf(Conv c, String sender) {
        String viewer = loginUser != null && participants(c).contains(loginUser) ? loginUser : sender;
        return new TIMConversation(c.type, peerFor(c, viewer));
    }

    private Conv find(TIMConversation conversation) {
        if (loginUser == null || conversation == null || conversation.getPeer() == null || conversation.getType() == null) {
            return null;
        }
        return conv(conversation.getType(), loginUser, conversation.getPeer(), false);
    }

    private void append(Conv c, TIMMessage m, String sender, long time) {
        m.seq = ++lastSeq;
        m.sender = sender;
        m.time = time;
        m.conv = c;
        c.msgs.add(m);
        for (String p : participants(c)) state(p, c.key).listed = true;
    }

    synchronized TIMConversation open(TIMConversationType type, String peer) {
        ensureLoaded();
        if (loginUser != null && peer != null && type != null && type != TIMConversationType.Invalid) {
            state(loginUser, conv(type, loginUser, peer, true).key).listed = true;
        }
        return new TIMConversation(type, peer);
    }

    public synchronized List<TIMConversation> conversationList() {
        ensureLoaded();
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser == null) return list;
        List<Conv> listed = new ArrayList<>();
        final Map<Conv, TIMMessage> last = new HashMap<>();
        for (Map.Entry<String, UserConv> e : users.get(loginUser).convs.entrySet()) {
            Conv c = convs.get(e.getKey());
            if (c == null || !e.getValue().listed) continue;
            listed.add(c);
            List<TIMMessage> newest = history(c, e.getValue(), 1, Long.MAX_VALUE);
            if (!newest.isEmpty()) last.put(c, newest.get(0));
        }
        // newest last message first; conversations without messages at the end
        Collections.sort(listed, (x, y) -> {
            TIMMessage mx = last.get(x), my = last.get(y);
            if (mx == null || my == null) return mx == null ? (my == null ? 0 : 1) : -1;
            int byTime = Long.compare(my.time, mx.time);
            return byTime != 0 ? byTime : Long.compare(my.seq, mx.seq);
        });
        for (Conv c : listed) list.add(new TIMConversation(c.type, peerFor(c, loginUser)));
        return list;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        ensureLoaded();
        if (loginUser == null || type == null || peer == null) return false;
        Conv c = conv(type, loginUser, peer, false);
        if (c != null) {
            UserConv st = state(loginUser, c.key);
            st.listed = false;
            st.draft = null;
            st.clearedSeq = st.readSeq = st.deliveredSeq = c.lastSeq();
        }
        return true;
    }

    // ---- messages ----

    synchronized int send(TIMConversation conversation, TIMMessage m, boolean online) {
        ensureLoaded();
        if (loginUser == null) return ERR_NOT_LOGGED_IN;
        String peer = conversation.getPeer();
        if (m == null || m.getElementCount() == 0 || peer == null || conversation.getType() == null) {
            return ERR_INVALID_PARAMETERS;
        }
        long now = System.currentTimeMillis() / 1000;
        switch (conversation.getType()) {
            case C2C:
                if (!users.containsKey(peer)) return ERR_INVALID_ACCOUNT;
                break;
            case Group:
                Group g = groups.get(peer);
                if (g == null) return ERR_GROUP_NOT_FOUND;
                Member me = g.members.get(loginUser);
                if (me == null) return ERR_NO_PERMISSION;
                if (me.silenceSeconds > now) {
                    // a refused message still belongs to its conversation (it is not stored), as with the real SDK
                    m.sender = loginUser;
                    m.time = now;
                    m.conv = conv(conversation.getType(), loginUser, peer, true);
                    return ERR_SILENCED;
                }
                break;
            default:
                return ERR_INVALID_PARAMETERS;
        }
        Conv c = conv(conversation.getType(), loginUser, peer, true);
        for (int i = 0; i < m.getElementCount(); i++) {
            if (m.getElement(i) instanceof TIMImageElem) ((TIMImageElem) m.getElement(i)).upload(m.getMsgUniqueId());
        }
        m.status = TIMMessageStatus.Sending;
        if (online) {
            // online messages reach only receivers signed in now and are never stored
            m.sender = loginUser;
            m.time = now;
            m.conv = c;
        } else if (m.seq == 0) {
            append(c, m, loginUser, now);
        }
        log("send " + (online ? "online " : "") + "message to " + c.key);
        return 0;
    }

    private List<TIMMessage> history(Conv c, UserConv st, int count, long beforeSeq) {
        List<TIMMessage> list = new ArrayList<>();
        for (int i = c.msgs.size() - 1; i >= 0 && list.size() < count; i--) {
            TIMMessage m = c.msgs.get(i);
            if (m.seq <= st.clearedSeq) break;
            if (m.seq < beforeSeq) list.add(m);
        }
        return list;
    }

    /** Up to count messages before last (newest when null), newest first; null when not signed in. */
    public synchronized List<TIMMessage> history(TIMConversation conversation, int count, TIMMessage last) {
        ensureLoaded();
        if (loginUser == null) return null;
        Conv c = find(conversation);
        if (c == null) return new ArrayList<>();
        long before = last != null && last.conv == c && last.seq > 0 ? last.seq : Long.MAX_VALUE;
        return history(c, state(loginUser, c.key), count, before);
    }

    public synchronized long unread(TIMConversation conversation) {
        Conv c = find(conversation);
        if (c == null) return 0;
        UserConv st = state(loginUser, c.key);
        long n = 0;
        for (TIMMessage m : c.msgs) {
            if (m.seq > Math.max(st.readSeq, st.clearedSeq) && !loginUser.equals(m.sender)) n++;
        }
        return n;
    }

    public synchronized int setRead(TIMConversation conversation, TIMMessage upTo) {
        if (loginUser == null) return ERR_NOT_LOGGED_IN;
        Conv c = find(conversation);
        if (c != null) {
            UserConv st = state(loginUser, c.key);
            st.readSeq = Math.max(st.readSeq, upTo == null || upTo.conv != c ? c.lastSeq() : upTo.seq);
        }
        return 0;
    }

    public synchronized TIMMessageDraft draft(TIMConversation conversation) {
        Conv c = find(conversation);
        return c == null ? null : state(loginUser, c.key).draft;
    }

    public synchronized void setDraft(TIMConversation conversation, TIMMessageDraft draft) {
        if (loginUser == null || conversation == null || conversation.getPeer() == null
                || conversation.getType() == null) {
            return;
        }
        Conv c = conv(conversation.getType(), loginUser, conversation.getPeer(), true);
        state(loginUser, c.key).draft = draft;
    }

    /** Revokes a message the signed-in user sent within two minutes; the revoked listener gets its locator. */
    public synchronized void revoke(TIMConversation conversation, TIMMessage m, TIMCallBack callback) {
        int code = 0;
        Conv c = find(conversation);
        if (loginUser == null) code = ERR_NOT_LOGGED_IN;
        else if (c == null || m == null || m.conv != c || m.seq == 0 || !loginUser.equals(m.sender)) {
            code = ERR_INVALID_PARAMETERS;
        } else if (System.currentTimeMillis() / 1000 - m.time > 120) code = ERR_REVOKE_TIME_LIMIT;
        done(callback, code);
        if (code != 0) return;
        m.status = TIMMessageStatus.HasRevoked;
        final TIMMessageRevokedListener listener = userConfig == null ? null : userConfig.revokedListener;
        final TIMMessageLocator locator = new TIMMessageExt(m).getMessageLocator();
        if (listener != null) post(() -> listener.onMessageRevoked(locator));
    }

    synchronized TIMGroupReceiveMessageOpt recvOpt(TIMMessage m) {
        if (m.conv == null || m.conv.type != TIMConversationType.Group || loginUser == null) {
            return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
        }
        Group g = groups.get(m.conv.b);
        Member me = g == null ? null : g.members.get(loginUser);
        return me == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : me.recvOpt;
    }

    // ---- session ----

    synchronized int login(String identifier, String sig) {
        ensureLoaded();
        if (identifier == null || identifier.isEmpty() || sig == null || sig.isEmpty()) return ERR_INVALID_PARAMETERS;
        User u = users.get(identifier);
        // Only a seeded userSig is compared, as a plain string. An unknown identifier, or a user
        // seeded without a userSig, is signed in with any non-empty sig. The real SDK instead
        // verifies the UserSig against the app's key on Tencent's server.
        if (u != null && u.sig != null && !u.sig.equals(sig)) return ERR_USER_SIG_INVALID;
        loginUser = user(identifier).id;
        log("login " + identifier);
        return 0;
    }

    /** Messages that reached the signed-in user's conversations while signed out, oldest first. */
    synchronized List<TIMMessage> takeUndelivered() {
        List<TIMMessage> list = new ArrayList<>();
        if (loginUser == null) return list;
        for (Map.Entry<String, UserConv> e : users.get(loginUser).convs.entrySet()) {
            Conv c = convs.get(e.getKey());
            UserConv st = e.getValue();
            if (c == null) continue;
            boolean receive = true;
            if (c.type == TIMConversationType.Group) {
                Group g = groups.get(c.b);
                Member me = g == null ? null : g.members.get(loginUser);
                receive = me != null && me.recvOpt != TIMGroupReceiveMessageOpt.NotReceive;
            }
            for (TIMMessage m : c.msgs) {
                if (receive && m.seq > Math.max(st.deliveredSeq, st.clearedSeq) && !loginUser.equals(m.sender)
                        && m.status != TIMMessageStatus.HasRevoked) {
                    list.add(m);
                }
            }
            st.deliveredSeq = c.lastSeq();
        }
        Collections.sort(list, (x, y) -> Long.compare(x.seq, y.seq));
        return list;
    }

    synchronized void logout() {
        log("logout " + loginUser);
        loginUser = null;
    }

    public synchronized String loginUser() {
        return loginUser;
    }

    public synchronized Boolean pushEnabled() {
        return loginUser == null ? null : users.get(loginUser).pushEnabled;
    }

    public synchronized void setPushEnabled(boolean enabled) {
        if (loginUser != null) users.get(loginUser).pushEnabled = enabled;
    }

    // ---- profiles, friends, groups ----

    public synchronized TIMUserProfile profile(String id) {
        ensureLoaded();
        User u = id == null ? null : users.get(id);
        return u == null ? null : new TIMUserProfile(u.id, u.nick, u.face, u.role, u.custom);
    }

    /** The signed-in user's friends by friend group name (all groups when names is null). */
    public synchronized Map<String, List<TIMUserProfile>> friends(List<String> names) {
        Map<String, List<TIMUserProfile>> map = new LinkedHashMap<>();
        if (loginUser == null) return map;
        for (Map.Entry<String, List<String>> e : users.get(loginUser).friends.entrySet()) {
            if (names != null && !names.contains(e.getKey())) continue;
            List<TIMUserProfile> profiles = new ArrayList<>();
            for (String id : e.getValue()) profiles.add(profile(id));
            map.put(e.getKey(), profiles);
        }
        return map;
    }

    /** 0, or why the signed-in user may not read that group. */
    public synchronized int checkGroup(String groupId) {
        ensureLoaded();
        if (loginUser == null) return ERR_NOT_LOGGED_IN;
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null) return ERR_GROUP_NOT_FOUND;
        return g.members.containsKey(loginUser) ? 0 : ERR_NO_PERMISSION;
    }

    public synchronized List<TIMGroupMemberInfo> members(String groupId) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        Group g = groups.get(groupId);
        if (g == null) return list;
        for (Member m : g.members.values()) {
            list.add(new TIMGroupMemberInfo(m.id, m.nameCard, m.role, m.silenceSeconds));
        }
        return list;
    }

    /** Copies of the groups the signed-in user is a member of (only those ids when ids is not null). */
    public synchronized List<Group> groupsOfLoginUser(List<String> ids) {
        ensureLoaded();
        List<Group> list = new ArrayList<>();
        if (loginUser == null) return list;
        for (Group g : groups.values()) {
            if (!g.members.containsKey(loginUser) || (ids != null && !ids.contains(g.id))) continue;
            Group copy = new Group(g.id);
            copy.name = g.name;
            copy.type = g.type;
            copy.face = g.face;
            copy.owner = g.owner;
            copy.members.putAll(g.members);
            list.add(copy);
        }
        return list;
    }
}
