package backend;

// Backend replacement for the app's own server (ApiConfig.baseUrl = http://127.0.0.1:PORT/sx/api), a
// stand-in because the real one can't be had. This file is the HTTP side: it binds 127.0.0.1, parses
// query strings, form, JSON and multipart bodies, checks the x-auth-token session, routes each path to
// the handlers of the area files (Accounts, Orders, Fleets, Money, Misc, ImRoutes) and writes compact
// JSON replies with "code" as the first key. Outside /sx/api it also serves uploaded files and the
// update APK (/files/NAME), the AMap inputtips web call (/v3/assistant/inputtips) and LanQin's
// /report/save. All state lives in memory (Store), seeded from seed.json beside this file.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    public static final String API = "/sx/api";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route handler; it returns the reply (a Map/bean turned into JSON, or a {@link Raw}). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One multipart file part. */
    public static final class Part {
        public final String field, filename, contentType;
        public final byte[] bytes;

        Part(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A non-JSON reply (files, HTML, the APK). */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A refused request: answered with HTTP 200 and {"code":code,"msg":msg}, as the app expects. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: method, path, the merged parameters (query + form/JSON/multipart text parts). */
    public static final class Req {
        public final String method, path;
        /** What follows the route's prefix for prefix routes (".../*"), else "". */
        public String tail = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement json;
        public final List<Part> files = new ArrayList<>();
        public String token;
        /** The signed-in user of the x-auth-token header, or null. */
        public Store.User user;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The value of a key, matched exactly first, then ignoring case (the app mixes useraccount/userAccount/Useraccount). */
        public String s(String key) {
            String v = params.get(key);
            if (v != null) return v;
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
            }
            return null;
        }

        public String s(String key, String def) {
            String v = s(key);
            return v == null ? def : v.trim();
        }

        public int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key, "").trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public double d(String key, double def) {
            try {
                return Double.parseDouble(s(key, "").trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** A required non-empty value; refuses the request with msg otherwise. */
        public String need(String key, String msg) {
            String v = s(key, "");
            check(!v.isEmpty(), msg);
            return v;
        }
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final String root;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            store = new Store(root);
        } catch (RuntimeException e) {
            server.stop(0);
            throw e;
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            Accounts.register(b);
            Orders.register(b);
            Fleets.register(b);
            Money.register(b);
            Misc.register(b);
            ImRoutes.register(b);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's API base: http://127.0.0.1:PORT/sx/api */
    public String baseUrl() {
        return root + API;
    }

    /** http://127.0.0.1:PORT (for /files/..., /v3/assistant/inputtips, /report/save). */
    public String rootUrl() {
        return root;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The latest SMS code sent to a phone (any action), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** The signed-in user of a session token, or null when missing/stale. */
    public Store.User userByToken(String token) {
        synchronized (store) {
            return store.byToken(token);
        }
    }

    /** The user owning an IM account name (sxbim_PHONE_TYPE), or null. */
    public Store.User userByImName(String imUserName) {
        synchronized (store) {
            return store.byImName(imUserName);
        }
    }

    /** Adds a route under /sx/api that needs a signed-in user (410 otherwise). Paths ending in "/*" match a prefix. */
    public void route(String apiPath, Handler h) {
        routes.put(API + apiPath, h);
    }

    /** Adds a route under /sx/api that anyone may call. */
    public void openRoute(String apiPath, Handler h) {
        routes.put(API + apiPath, h);
        open.add(API + apiPath);
    }

    /** Adds a route outside /sx/api (absolute path, e.g. "/im/login"); no sign-in check. */
    public void rawRoute(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    // ---- replies ----

    /** {"code":200,"msg":"成功", k1:v1, ...}; a "msg" pair replaces the default text. */
    public static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "成功");
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(500, msg);
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object reply;
        int status = 200;
        try {
            Req req = parse(ex, path);
            Handler h = routes.get(path);
            String key = path;
            if (h == null) {
                for (Map.Entry<String, Handler> e : routes.entrySet()) {
                    String k = e.getKey();
                    if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))
                            && (h == null || k.length() > key.length())) {
                        h = e.getValue();
                        key = k;
                    }
                }
                if (h != null) req.tail = path.substring(key.length() - 1);
            }
            synchronized (store) {
                req.user = store.byToken(req.token);
                if (h == null) {
                    status = 404;
                    reply = fail(404, "接口不存在: " + path);
                } else if (!open.contains(key) && req.user == null) {
                    reply = fail(410, "登录已过期,请重新登录");
                } else {
                    try {
                        reply = h.handle(req);
                    } catch (Fail f) {
                        reply = fail(f.code, f.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail(500, "服务器异常: " + e);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> "
                + (reply instanceof Map ? ((Map<?, ?>) reply).get("code") : status));
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(status, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head ? -1 : (raw.bytes.length == 0 ? -1 : raw.bytes.length));
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.bytes);
            }
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex.getRequestMethod(), path);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        r.token = r.headers.get("x-auth-token");
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.getOrDefault("content-type", "").toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) {
            multipart(body, type, r);
        } else if (type.contains("x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.json = new JsonParser().parse(text);
                if (r.json.isJsonObject()) {
                    r.json.getAsJsonObject().entrySet().forEach(e -> {
                        JsonElement v = e.getValue();
                        if (!v.isJsonNull()) r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    });
                }
            } else if (text.contains("=")) {
                decodeForm(text, r.params);
            }
        }
        return r;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body: text parts go to params, file parts to files. */
    private static void multipart(byte[] body, String type, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // strip the CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = headerParam(head, "name"), filename = headerParam(head, "filename"), ctype = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            if (filename != null) r.files.add(new Part(name, filename, ctype, data));
            else if (name != null) r.params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Start command: java backend.Backend [port] (default 8080); runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement running: " + b.baseUrl());
        Thread.currentThread().join();
    }
}
