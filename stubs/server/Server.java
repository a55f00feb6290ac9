/*
 * Server replacement for the app's REST backend (http://api.example/mobile-interface/ and the live
 * platform's host, neither reachable): a small HTTP server on 127.0.0.1 answering every endpoint the
 * built classes call, with the app's envelope {"resultCode","extMessage","data"}, from state held in
 * memory and loaded from a JSON data file. It also serves course files (Range, HEAD) and uploads.
 * Run alone: java server.Server [port] [data file]; see README.md.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {
    /** Base path of the app's REST service (HttpManager.baseUrl ends with it). */
    public static final String BASE = "/mobile-interface/";
    /** Base path of the live platform's service (LiveApiClient). */
    public static final String LIVE_BASE = "/live/";
    /** System properties read by the no-argument constructor. */
    public static final String PORT_PROPERTY = "edu.server.port", DATA_PROPERTY = "edu.server.data";
    public static final String SAMPLE_DATA = "stubs/server/sample-data.json";

    interface Api {
        Object call(Req r);
    }

    /** An answer sent as it is, without the envelope (kinds.json, course/join). */
    static final class Raw {
        final Object value;

        Raw(Object value) {
            this.value = value;
        }
    }

    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Api> prefixRoutes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Set on start for the app's side: edu.baseUrl (for HttpManager.baseUrl), edu.liveBaseUrl (for
     * LiveApiClient) and edu.imData (the data file, whose "im" section the IM stand-in reads).
     */
    public static final String BASE_URL_PROPERTY = "edu.baseUrl", LIVE_BASE_URL_PROPERTY = "edu.liveBaseUrl",
            IM_DATA_PROPERTY = "edu.imData", LIVE_CHAT_URL_PROPERTY = "edu.liveChatUrl";
    private final int wantedPort;
    private final String dataFile;
    final Store store;
    private HttpServer http;
    private LiveChat chat;
    private ExecutorService executor;

    public Server(int port, String dataFile) throws IOException {
        this.wantedPort = port;
        this.dataFile = new File(dataFile).getAbsolutePath();
        this.store = Store.load(new File(dataFile));
        new AccountHandler(store).register(this);
        new CourseHandler(store).register(this);
        new TrendHandler(store).register(this);
        new PracticeHandler(store).register(this);
        new OrderHandler(store).register(this);
        new TeachHandler(store).register(this);
        new LiveHandler(store).register(this);
    }

    /** Port and data file from the system properties edu.server.port (default 0 = a free port) and edu.server.data. */
    public Server() throws IOException {
        this(Integer.getInteger(PORT_PROPERTY, 0), System.getProperty(DATA_PROPERTY, SAMPLE_DATA));
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    /** A path with trailing path parameters, e.g. "course/join/" + {liveId}. */
    void routePrefix(String prefix, Api api) {
        prefixRoutes.put(prefix, api);
    }

    public Server start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "edu-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        try {
            chat = new LiveChat(store, "http://127.0.0.1:" + getPort()).begin();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        System.setProperty(BASE_URL_PROPERTY, getBaseUrl());
        System.setProperty(LIVE_BASE_URL_PROPERTY, getLiveBaseUrl());
        System.setProperty(IM_DATA_PROPERTY, dataFile);
        System.setProperty(LIVE_CHAT_URL_PROPERTY, getLiveChatUrl());
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        try {
            if (chat != null) chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for HttpManager.baseUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE;
    }

    public String getLiveBaseUrl() {
        return "http://127.0.0.1:" + getPort() + LIVE_BASE;
    }

    /** The live chat socket's address (LiveApiClient.openWebSocket connects there, keeping the app's path). */
    public String getLiveChatUrl() {
        return "ws://127.0.0.1:" + chat.getPort();
    }

    /** The last verification code sent to a phone or e-mail (there is no SMS gateway). */
    public String lastCode(String phoneOrEmail) {
        synchronized (store) {
            return store.codes.get(phoneOrEmail);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            String rel = path.startsWith(BASE) ? path.substring(BASE.length())
                    : path.startsWith(LIVE_BASE) ? path.substring(LIVE_BASE.length()) : null;
            Api api = rel == null ? null : routes.get(rel);
            if (api == null && rel != null) {
                String best = null;
                for (String p : prefixRoutes.keySet()) {
                    if (rel.startsWith(p) && rel.length() > p.length() && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) api = prefixRoutes.get(best);
            }
            if (api == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = readRequest(ex, rel);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPort();
            JsonObject envelope = new JsonObject();
            Object answer;
            String json;
            synchronized (store) {
                try {
                    r.user = findUser(ex, r);
                    Object data = api.call(r);
                    if (data instanceof Raw) {
                        answer = ((Raw) data).value;
                    } else {
                        envelope.addProperty("resultCode", "0");
                        envelope.addProperty("extMessage", "success");
                        envelope.add("data", gson.toJsonTree(data));
                        answer = envelope;
                    }
                } catch (Fail f) {
                    envelope.addProperty("resultCode", f.code);
                    envelope.addProperty("extMessage", f.getMessage());
                    answer = envelope;
                }
                json = gson.toJson(answer).replace("{host}", "http://" + host);
            }
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            String json = "{\"resultCode\":\"500\",\"extMessage\":\"服务器错误\",\"data\":null}";
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The caller: the token header (app token or live CToken), else the userId / UId parameter. */
    private JsonObject findUser(HttpExchange ex, Req r) {
        for (String h : new String[]{"token", "Token", "CToken"}) {
            String t = ex.getRequestHeaders().getFirst(h);
            if (t == null) t = r.get(h);
            if (t != null && store.tokens.containsKey(t)) return store.user(store.tokens.get(t));
        }
        String id = r.get("userId") != null ? r.get("userId") : r.get("UId");
        return store.user(id);
    }

    private Req readRequest(HttpExchange ex, String rel) throws IOException {
        Req r = new Req(rel);
        Req.parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            String raw = ex.getRequestHeaders().getFirst("Content-Type");
            if (b >= 0) r.parseMultipart(body, raw.substring(b + 9).replace("\"", "").split(";")[0].trim());
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            Req.parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) r.json = new JsonParser().parse(text);
        }
        return r;
    }

    /** Course files and uploads: whole (200), a byte range (206, "RANGE: bytes=n-[m]") or only the size (HEAD). */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.fileBytes(name);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long len = data.length, start = 0, end = len - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.trim().startsWith("bytes=")) {
            String[] se = range.trim().substring(6).split(",")[0].split("-", -1);
            try {
                if (se[0].trim().isEmpty()) {
                    start = Math.max(0, len - Long.parseLong(se[1].trim()));
                } else {
                    start = Long.parseLong(se[0].trim());
                    if (se.length > 1 && !se[1].trim().isEmpty()) end = Math.min(end, Long.parseLong(se[1].trim()));
                }
            } catch (NumberFormatException e) {
                start = 0;
            }
            if (start >= len || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", contentType(name));
        long count = end - start + 1;
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, count);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, (int) start, (int) count);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif")) return "image/png";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".doc") || n.endsWith(".docx")) return "application/msword";
        if (n.endsWith(".ppt") || n.endsWith(".pptx")) return "application/vnd.ms-powerpoint";
        if (n.endsWith(".xls") || n.endsWith(".xlsx")) return "application/vnd.ms-excel";
        if (n.endsWith(".txt")) return "text/plain;charset=UTF-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server alone: java server.Server [port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 8080);
        String data = args.length > 1 ? args[1] : System.getProperty(DATA_PROPERTY, SAMPLE_DATA);
        Server server = new Server(port, data).start();
        System.out.println("[server] " + server.getBaseUrl() + " (live: " + server.getLiveBaseUrl() + ") data " + data);
    }
}
