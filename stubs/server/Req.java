/*
 * Server replacement for the app's REST backend: one request as the handlers see it - the query
 * and form parameters, a JSON body, the uploaded multipart files and the calling user.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** One uploaded file part. */
    static final class Part {
        final String name, fileName, type;
        final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String path;
    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonElement json;
    /** The user named by the token header (or, failing that, by the userId parameter); may be null. */
    JsonObject user;

    Req(String path) {
        this.path = path;
    }

    String get(String key) {
        String v = params.get(key);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    String need(String key) {
        String v = get(key);
        if (v == null) throw new Fail("缺少参数：" + key);
        return v;
    }

    int getInt(String key, int def) {
        String v = get(key);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Long getLong(String key) {
        String v = get(key);
        try {
            return v == null ? null : Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The calling user; a call that needs one fails with the "not logged in" code otherwise. */
    JsonObject me() {
        if (user == null) throw new Fail("-1", "登录已失效，请重新登录");
        return user;
    }

    String myId() {
        return Store.str(me(), "userId");
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!k.isEmpty()) into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits a multipart/form-data body: parts with a file name become files, the others parameters. */
    void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headEnd + 4, Math.max(0, dataEnd - headEnd - 4));
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename"), type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (fileName != null && !fileName.isEmpty()) {
                files.add(new Part(name, fileName, type, data.toByteArray()));
            } else if (name != null && !name.isEmpty()) {
                params.put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        String marker = key + "=\"";
        int i = -1;
        do {
            i = head.indexOf(marker, i + 1);
        } while (i > 0 && Character.isLetter(head.charAt(i - 1)));
        if (i < 0) return null;
        int end = head.indexOf('"', i + marker.length());
        return end < 0 ? null : head.substring(i + marker.length(), end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
