// Stand-in for the app's backend (can't be had here): a small JVM HTTP server (JDK HttpServer + Gson) serving every endpoint the app calls, from in-memory state.
package com.jm.qsy.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jm.qsy.stub.server.Http.Handler;
import com.jm.qsy.stub.server.Http.Req;
import com.jm.qsy.stub.server.Http.Resp;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Envelopes as the app reads them: legacy {@code {"code":200,"message","data"}}, {@code /wm/*}
 * {@code {"code":"0","message","data"}}, picture service {@code {"status":200,"message","data"}}.
 * All state is guarded by {@link #lock}.
 */
public final class StubServer {
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Object lock = new Object();
    final Model.Store st = new Model.Store();
    /** AppInfo top-level fields, dataDictionary fields and server knobs; see {@link #config(String, Object)}. */
    final Map<String, Object> app = new LinkedHashMap<>(), dict = new LinkedHashMap<>(), knobs = new LinkedHashMap<>();
    final Quota quota = new Quota(this);
    final Share share = new Share(this);

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final List<Object[]> routes = new ArrayList<>(); // {method, Pattern, Handler}
    private final List<String> logLines = new ArrayList<>();
    final Path fileDir;
    volatile long clockOffsetMs;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        fileDir = Files.createTempDirectory("qsy-stub-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            Resp r;
            try {
                r = dispatch(new Req(ex));
            } catch (Exception e) {
                log("error on " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
                r = json(500, m("code", 500, "message", String.valueOf(e.getMessage())));
            }
            Http.write(ex, r);
        });
        Config.defaults(this);
        Users.register(this);
        quota.register();
        Billing.register(this);
        Sources.register(this);
        Pictures.register(this);
        share.register();
        Users.registerPages(this);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        s.log("listening on " + s.baseUrl());
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> walk = Files.walk(fileDir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /**
     * Sets a startup flag or a server knob. Keys of the AppInfo top level (startPopPage, vippop, …) go there,
     * server knobs (see server.md) to the server, anything else into dataDictionary (uiMode, apiModel, showad, …).
     */
    public StubServer config(String key, Object value) {
        synchronized (lock) {
            if (knobs.containsKey(key)) knobs.put(key, value);
            else if (app.containsKey(key)) app.put(key, value);
            else dict.put(key, value);
        }
        return this;
    }

    public Object config(String key) {
        synchronized (lock) {
            return knobs.containsKey(key) ? knobs.get(key) : app.containsKey(key) ? app.get(key) : dict.get(key);
        }
    }

    // ---- test-only methods (no HTTP route) ----

    /** Marks an unpaid order paid and grants what it bought. False if unknown or already paid. */
    public boolean markOrderPaid(String orderNo) { return Billing.markPaid(this, orderNo); }

    /** The last SMS code made for a phone number (as the log shows it), or null. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            String[] c = st.smsCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** Publishes a share page with a video (and optional cover); returns its link. */
    public String addShareVideo(String title, byte[] video, byte[] cover) { return share.addVideo(title, video, cover); }

    /** Publishes a share page with pictures; returns its link. */
    public String addShareImages(String title, List<byte[]> images) { return share.addImages(title, images); }

    /** Publishes a share page with text only; returns its link. */
    public String addShareText(String text) { return share.addText(text); }

    /** Moves the server clock (membership expiry, 7-day records, daily counts, monthly grants). */
    public void shiftClock(long millis) { clockOffsetMs += millis; }

    /** The server's log lines so far (SMS codes, logins, orders). */
    public List<String> logLines() {
        synchronized (logLines) { return new ArrayList<>(logLines); }
    }

    /** Analytics and ad events received on /event/save (raw JSON bodies). */
    public List<String> events() {
        synchronized (lock) { return new ArrayList<>(st.events); }
    }

    /** Feedback received (userId, udid, content). */
    public List<Map<String, String>> feedback() {
        synchronized (lock) { return new ArrayList<>(st.feedback); }
    }

    /** Push ids received, by device udid. */
    public Map<String, String> pushIds() {
        synchronized (lock) { return new LinkedHashMap<>(st.pushIds); }
    }

    /** What a task was created with (processType, subtitleRegion, inpaintMasks) as JSON, or null when unknown. */
    public String taskRequest(String taskNo) {
        synchronized (lock) {
            Model.Task t = st.tasks.get(taskNo);
            return t == null ? null : gson.toJson(m("processType", t.processType, "subtitleRegion", t.subtitleRegion, "inpaintMasks", t.inpaintMasks));
        }
    }

    /** Order status ("UNPAID" / "PAID"), or null when unknown. */
    public String orderStatus(String orderNo) {
        synchronized (lock) {
            Model.Order o = st.orders.get(orderNo);
            return o == null ? null : o.status;
        }
    }

    // ---- routing ----

    void route(String method, String regex, Handler h) { routes.add(new Object[]{method, Pattern.compile(regex), h}); }

    private Resp dispatch(Req r) throws Exception {
        for (Object[] rt : routes) {
            String method = (String) rt[0];
            if (!method.equals("*") && !method.equals(r.method) && !(method.equals("GET") && r.method.equals("HEAD"))) continue;
            Matcher m = ((Pattern) rt[1]).matcher(r.path);
            if (m.matches()) return ((Handler) rt[2]).handle(r, m);
        }
        return json(404, m("code", 404, "message", "not_found: " + r.method + " " + r.path));
    }

    // ---- replies ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    Resp legacy(int code, String message, Object data) { return json(200, m("code", code, "message", message, "data", data)); }

    Resp legacyOk(Object data) { return legacy(200, "success", data); }

    Resp wm(String code, String message, Object data) { return json(200, m("code", code, "message", message, "data", data)); }

    Resp wmOk(Object data) { return wm("0", "success", data); }

    Resp pic(int status, String message, Object data) { return json(200, m("status", status, "message", message, "data", data)); }

    Resp html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return new Resp(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- clock, ids, formats ----

    long now() { return System.currentTimeMillis() + clockOffsetMs; }

    long nextId() { synchronized (lock) { return ++st.nextId; } }

    static String iso(long ms) { return Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toString(); }

    static String fmt(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    static String rand(int n) { return UUID.randomUUID().toString().replace("-", "").substring(0, n); }

    void log(String line) {
        String l = "[stub-server] " + line;
        synchronized (logLines) { logLines.add(l); }
        System.out.println(l);
    }

    // ---- knobs ----

    int knobInt(String key) { Object v = config(key); return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v).trim()); }

    long knobLong(String key) { Object v = config(key); return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v).trim()); }

    boolean knobBool(String key) { Object v = config(key); return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v).trim()); }

    String knobStr(String key) { Object v = config(key); return v == null ? null : String.valueOf(v); }

    // ---- accounts ----

    static String tokenOf(Req r) {
        String t = r.header("token");
        if (t == null || t.isBlank()) t = r.header("u_token");
        return t == null || t.isBlank() ? null : t.trim();
    }

    /** The user that the request's token belongs to, or null. Call under lock. */
    Model.User user(Req r) {
        String t = tokenOf(r);
        String id = t == null ? null : st.tokens.get(t);
        return id == null ? null : st.usersById.get(id);
    }

    /** The user's account if the token is valid, else the device's (u_udid); null when neither. Call under lock. */
    Model.Account account(Req r) {
        Model.User u = user(r);
        if (u != null) return accountOf("u:" + u.userId);
        String udid = r.header("u_udid");
        return udid == null || udid.isBlank() ? null : accountOf("d:" + udid.trim());
    }

    Model.Account accountOf(String key) { return st.accounts.computeIfAbsent(key, Model.Account::new); }

    static String slug(String acctKey) { return acctKey.replaceAll("[^A-Za-z0-9]", "_"); }

    // ---- files (kept in a temp dir, served back at /files/<key>) ----

    String putFile(String key, byte[] data, String contentType) throws IOException {
        Path p = fileDir.resolve(key).normalize();
        if (!p.startsWith(fileDir)) throw new IOException("bad key " + key);
        Files.createDirectories(p.getParent());
        Files.write(p, data);
        synchronized (lock) { st.fileTypes.put(key, contentType == null ? "application/octet-stream" : contentType); }
        return fileUrl(key);
    }

    String fileUrl(String key) { return baseUrl() + "/files/" + key; }

    /** The stored file's bytes, or null. */
    byte[] readFile(String key) throws IOException {
        synchronized (lock) { if (key == null || !st.fileTypes.containsKey(key)) return null; }
        return Files.readAllBytes(fileDir.resolve(key));
    }

    String fileType(String key) { synchronized (lock) { return st.fileTypes.get(key); } }

    /** The key of a stored file from its URL (any host: the app's hosts are pointed here), or null. */
    String keyOfUrl(String url) {
        if (url == null) return null;
        String u = url.trim();
        int i = u.indexOf("://");
        if (i >= 0) {
            int slash = u.indexOf('/', i + 3);
            u = slash < 0 ? "/" : u.substring(slash);
        }
        int q = u.indexOf('?');
        if (q >= 0) u = u.substring(0, q);
        if (!u.startsWith("/files/")) return null;
        String key = java.net.URLDecoder.decode(u.substring(7), StandardCharsets.UTF_8);
        synchronized (lock) { return st.fileTypes.containsKey(key) ? key : null; }
    }

    /** Bytes behind a URL: a stored file, else an HTTP GET (null when it can't be read). */
    byte[] fetch(String url) {
        try {
            String key = keyOfUrl(url);
            if (key != null) return readFile(key);
            java.net.http.HttpResponse<byte[]> resp = java.net.http.HttpClient.newBuilder()
                    .connectTimeout(java.time.Duration.ofSeconds(5)).followRedirects(java.net.http.HttpClient.Redirect.NORMAL).build()
                    .send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(url.trim())).timeout(java.time.Duration.ofSeconds(15)).GET().build(),
                            java.net.http.HttpResponse.BodyHandlers.ofByteArray());
            return resp.statusCode() / 100 == 2 ? resp.body() : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String ext(String name, String fallback) {
        if (name == null) return fallback;
        int slash = name.lastIndexOf('/');
        String n = name.substring(slash + 1);
        int dot = n.lastIndexOf('.');
        String e = dot < 0 ? "" : n.substring(dot).toLowerCase(Locale.ROOT);
        return e.matches("\\.[a-z0-9]{1,5}") ? e : fallback;
    }

    static String safeName(String name, String fallback) {
        String n = name == null ? "" : name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._\\-]", "_");
        return n.isEmpty() || n.startsWith(".") ? fallback : n;
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        List<String[]> settings = new ArrayList<>();
        for (String a : args) {
            if (a.startsWith("--") && a.contains("=")) {
                String k = a.substring(2, a.indexOf('='));
                String v = a.substring(a.indexOf('=') + 1);
                if (k.equals("ui-mode")) k = "uiMode";
                if (k.equals("api-model")) k = "apiModel";
                settings.add(new String[]{k, v});
            } else if (a.matches("\\d+")) {
                port = Integer.parseInt(a);
            }
        }
        StubServer s = start(port);
        for (String[] kv : settings) s.config(kv[0], Config.parseValue(kv[1]));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        s.log("base URL " + s.baseUrl() + " (uiMode=" + s.config("uiMode") + ", apiModel=" + s.config("apiModel") + ")");
        Thread.currentThread().join();
    }
}
