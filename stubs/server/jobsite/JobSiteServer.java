// Stand-in for the app's job-site backend, written from the app's callers (config/ApiUrl, param/,
// response/, view/). This file: HTTP transport, routing table and the JSON answer envelope.
package jobsite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class JobSiteServer {

    /** A JSON endpoint: returns the payload; the envelope (err_code, status, err_msg) is added here. */
    interface Route {
        JSONObject handle(Req r) throws Exception;
    }

    /** A non-JSON endpoint (static page, picture, apk); "dir/*" serves every file under dir/. */
    interface RawRoute {
        Raw handle(Req r) throws Exception;
    }

    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> rawRoutes = new HashMap<>();
    final Store store;

    private JobSiteServer(int port, Store store) throws IOException {
        this.store = store;
        new AccountApi(store).register(this);
        new ReferenceApi(store).register(this);
        new ProfileApi(store).register(this);
        new PositionApi(store).register(this);
        new InterviewApi(store).register(this);
        new SearchApi(store).register(this);
        new SocialApi(store).register(this);
        new MessageApi(store).register(this);
        new PhotoApi(store).register(this);
        new SystemApi(store).register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "jobsite-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    public static JobSiteServer start(int port) throws IOException {
        JobSiteServer s = new JobSiteServer(port, Store.load(Store.seedPath()));
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Last SMS code sent to this mobile (any func), or null if none was sent. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    /** The user's state code on the position (config/PositionState2), "0" if they never dealt with it. */
    public String positionState(String userId, String positionId) {
        synchronized (store) {
            Store.Track t = store.peekTrack(store.user(userId), positionId);
            return t == null ? "0" : t.state;
        }
    }

    /** The resume HTML the user uploaded from a site ("j51" | "zhaopin" | "liepin"), or null. */
    public String uploadedResume(String userId, String source) {
        synchronized (store) {
            JSONObject c = store.resumes.get(userId + "|" + source);
            return c == null ? null : c.getString("content");
        }
    }

    /** Number of chat messages sent from one user to another. */
    public int messageCount(String fromId, String toId) {
        synchronized (store) {
            int n = 0;
            for (Store.Msg m : store.messages) if (m.from.equals(fromId) && m.to.equals(toId)) n++;
            return n;
        }
    }

    /** Text of the latest feedback (system/suggestion), or null if none was sent. */
    public String lastFeedback() {
        synchronized (store) {
            return store.feedback.isEmpty() ? null : store.feedback.get(store.feedback.size() - 1).getString("text");
        }
    }

    /** Content of the latest crash log (app/crashlog), or null if none was sent. */
    public String lastCrashLog() {
        synchronized (store) {
            return store.crashLogs.isEmpty() ? null : store.crashLogs.get(store.crashLogs.size() - 1).getString("content");
        }
    }

    /** Sets the release system/checkversion offers: its version and the oldest version that may skip it. */
    public void setAppVersion(String version, String minVersion) {
        synchronized (store) {
            store.appVersion.put("version", version);
            store.appVersion.put("min_version", minVersion);
            store.appVersion.put("file", "naren-" + version + ".apk");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    void raw(String path, RawRoute r) {
        rawRoutes.put(path, r);
    }

    static JSONObject ok() {
        return new JSONObject(true);
    }

    static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("err_code", code);
        o.put("err_msg", msg);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Req req = Req.parse(ex, "127.0.0.1:" + http.getAddress().getPort());
            RawRoute rr = rawRoutes.get(path);
            if (rr == null) rr = rawRoutes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            if (rr != null) {
                Raw raw;
                synchronized (store) {
                    raw = rr.handle(req);
                }
                if (raw != null) {
                    send(ex, raw.type, raw.body);
                    return;
                }
                sendJson(ex, fail(404, "文件不存在"));
                return;
            }
            Route r = routes.get(path);
            JSONObject payload;
            if (r == null) {
                payload = fail(404, "接口不存在：" + path);
            } else {
                synchronized (store) {
                    payload = r.handle(req);
                }
            }
            sendJson(ex, payload);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, fail(500, "服务器错误"));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, JSONObject payload) throws IOException {
        int code = payload.getIntValue("err_code");
        JSONObject out = new JSONObject(true);
        out.put("err_code", code);
        out.put("status", code == 0 ? "success" : "fail");
        String msg = payload.getString("err_msg");
        out.put("err_msg", msg == null ? "" : msg);
        for (Map.Entry<String, Object> e : payload.entrySet()) {
            if (!out.containsKey(e.getKey()) && e.getValue() != null) out.put(e.getKey(), e.getValue());
        }
        send(ex, "application/json; charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
