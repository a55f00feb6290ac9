/*
 * Server replacement for the app's REST backend: the state. It is the data file's JSON tree, held
 * in memory and changed in place by the calls, plus the login tokens, the verification codes sent
 * and the uploaded files. README.md describes the data file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Store {
    final JsonObject root;
    final File filesDir;
    /** token -> userId, for the app's token header and for the live platform's CToken. */
    final Map<String, String> tokens = new HashMap<>();
    /** phone or e-mail -> the last verification code sent to it. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private long seq = 1000;

    Store(JsonObject root, File filesDir) {
        this.root = root;
        this.filesDir = filesDir;
    }

    static Store load(File dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new java.io.FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(in).getAsJsonObject();
            return new Store(root, new File(dataFile.getAbsoluteFile().getParentFile(), "files"));
        }
    }

    // ---- access to the tree ----

    JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    JsonObject section(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    List<JsonObject> objects(String name) {
        return objects(list(name));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String listName, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : objects(listName)) if (value.equals(str(o, key))) return o;
        return null;
    }

    JsonObject need(String listName, String key, String value, String missing) {
        JsonObject o = find(listName, key, value);
        if (o == null) throw new Fail(missing);
        return o;
    }

    JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** Login names: the account name, the phone or the e-mail a user registered with. */
    JsonObject userByAccount(String account) {
        if (account == null) return null;
        for (JsonObject u : objects("users")) {
            if (account.equals(str(u, "accountName")) || account.equals(str(u, "phone")) || account.equals(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    static boolean isTeacher(JsonObject user) {
        return "1".equals(str(user, "userType"));
    }

    /** The short user object the social feed nests (DynamicUser). */
    JsonObject dynUser(String userId) {
        JsonObject u = user(userId);
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId);
        d.addProperty("userName", u == null ? "系统" : str(u, "userName"));
        d.addProperty("imgUrl", u == null ? null : str(u, "headImg"));
        return d;
    }

    String newId(String prefix) {
        return prefix + (++seq);
    }

    long now() {
        return System.currentTimeMillis();
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (!e.isJsonNull() && e.getAsString().equals(value)) return true;
        return false;
    }

    static boolean remove(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).isJsonNull() && a.get(i).getAsString().equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** A deep copy without the named keys (state kept out of the answers). */
    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static void sortDesc(List<JsonObject> items, String key) {
        Collections.sort(items, (a, b) -> Long.compare(num(b, key), num(a, key)));
    }

    /** One page of a list sorted newest first: the items older than the cursor (none = from the top). */
    static List<JsonObject> page(List<JsonObject> sortedDesc, String timeKey, Long before, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sortedDesc) {
            if (before != null && num(o, timeKey) >= before) continue;
            if (out.size() >= size) break;
            out.add(o);
        }
        return out;
    }

    /** One page after the item whose key equals the cursor (none = from the top). */
    static List<JsonObject> pageAfter(List<JsonObject> items, String key, String after, int size) {
        int from = 0;
        if (after != null) {
            for (int i = 0; i < items.size(); i++) if (after.equals(str(items.get(i), key))) from = i + 1;
        }
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    // ---- accounts ----

    String newToken(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(now());
        tokens.put(token, str(user, "userId"));
        return token;
    }

    /** A new verification code for a phone or an e-mail; the stand-in has no SMS/mail gateway, so it is logged. */
    String sendCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        System.out.println("[server] 验证码 " + target + " : " + code);
        return code;
    }

    void checkCode(String target, String code) {
        if (target == null || code == null || !code.equals(codes.get(target))) throw new Fail("验证码错误");
        codes.remove(target);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored form of a password as the app sends it. Users keep "password" = the MD5 hex of the
     * plain text, which is what Md5Utils.md5Encrypt sends; StringCodecUtil.encode's form is turned
     * into the same.
     */
    static String storedForm(String sent) {
        if (sent == null) return null;
        if (sent.matches("[0-9a-fA-F]{32}")) return sent.toLowerCase();
        return md5(sent);
    }

    static boolean passwordMatches(JsonObject user, String sent) {
        String stored = str(user, "password");
        return stored != null && sent != null && stored.equalsIgnoreCase(storedForm(sent));
    }

    // ---- purchases ----

    /**
     * Whether the user holds a paid order: systemCode "001" (good course; whole series, type 0, or the
     * catalogue entry sourceId) or "002" (live course, productId).
     */
    boolean paid(String userId, String systemCode, String id, String sourceId) {
        for (JsonObject o : objects("orders")) {
            if (!userId.equals(str(o, "userId")) || num(o, "status") != 1 || !systemCode.equals(str(o, "systemCode"))) continue;
            if ("002".equals(systemCode)) {
                if (id.equals(str(o, "productId"))) return true;
                continue;
            }
            if (!id.equals(str(o, "courseId"))) continue;
            if (num(o, "type") == 0) return true;
            if (sourceId != null) {
                for (JsonObject c : objects(arr(o, "courseCatalogueList"))) if (sourceId.equals(str(c, "id"))) return true;
            }
        }
        return false;
    }

    // ---- files ----

    /** Keeps an uploaded file in memory and answers the URL it is served back at. */
    String saveUpload(Req.Part part) {
        String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "upload/" + newId("f") + "/" + name;
        uploads.put(key, part.bytes);
        return "{host}/files/" + key;
    }

    /**
     * The bytes of a served file: an upload, a file in the data file's files/ folder, a generated
     * PNG for an image name, or deterministic bytes of the size the data file's "files" section gives.
     */
    byte[] fileBytes(String name) throws IOException {
        if (name.contains("..")) return null;
        byte[] b = uploads.get(name);
        if (b != null) return b;
        File f = new File(filesDir, name);
        if (f.isFile()) return java.nio.file.Files.readAllBytes(f.toPath());
        String lower = name.toLowerCase();
        if (name.startsWith("upload/")) return null;
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            return png(name.hashCode());
        }
        JsonElement size = section("files").get(name);
        if (size == null) return null;
        byte[] out = new byte[size.getAsInt()];
        int h = name.hashCode();
        for (int i = 0; i < out.length; i++) out[i] = (byte) (h + i * 31 + (i >> 8));
        return out;
    }

    /** A 16x16 solid-colour PNG whose colour comes from the seed. */
    static byte[] png(int seed) throws IOException {
        int w = 16, h = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(seed >> 16);
                raw.write(seed >> 8);
                raw.write(seed);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(int4(data.length));
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    static JsonPrimitive s(Object v) {
        return new JsonPrimitive(String.valueOf(v));
    }
}
