// Stand-in for the third-party job sites' login and resume pages (51job, Zhilian, Liepin), written from
// the app's site clients (view/resume/login/*, view/resume/sync/WebLoginController). This file: HTTP
// transport, the data file, sessions and verification codes. Each site sits under /<its host>/, the
// way view/resumesource/ResumeSite maps its URLs when the setting naren.sites.base is set.
package resumesites;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * One HTTP server for the three sites. Start it with {@link #start(int)} (port 0 for tests) and set
 * the system property naren.sites.base to {@link #baseUrl()}.
 */
public final class ResumeSites {

    /** A site's request handler; path is the part after "/host". */
    interface Site {
        void serve(Exchange ex, String path) throws IOException;
    }

    /** An account of a site, from sites.json. */
    static final class Account {
        String username;
        String password;
        boolean verify;
        String resumeId;
        String resume;
    }

    private final HttpServer http;
    private final Map<String, Site> sites = new HashMap<>();
    private final Map<String, List<Account>> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Last verification code each site issued, by site ("j51" | "zhaopin"). */
    private final Map<String, String> lastCodes = new HashMap<>();

    private ResumeSites(int port, JSONObject data) throws IOException {
        for (String site : data.keySet()) {
            List<Account> list = new ArrayList<>();
            JSONArray array = data.getJSONArray(site);
            for (int i = 0; i < array.size(); i++) {
                JSONObject o = array.getJSONObject(i);
                Account a = new Account();
                a.username = o.getString("username");
                a.password = o.getString("password");
                a.verify = o.getBooleanValue("verify");
                a.resumeId = o.getString("resumeId");
                a.resume = o.getString("resume");
                list.add(a);
            }
            accounts.put(site, list);
        }
        sites.put("m.51job.com", new Job51Site(this));
        sites.put("m.zhaopin.com", new ZhaopinSite(this));
        LiepinSite liepin = new LiepinSite(this);
        sites.put("www.liepin.com", liepin);
        sites.put("c.liepin.com", liepin.resumePages());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "resume-sites");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in with the data file (property resumesites.data, default stubs/sites/sites.json). */
    public static ResumeSites start(int port) throws IOException {
        byte[] data = Files.readAllBytes(Paths.get(System.getProperty("resumesites.data", "stubs/sites/sites.json")));
        ResumeSites s = new ResumeSites(port, JSON.parseObject(new String(data, StandardCharsets.UTF_8)));
        s.http.start();
        return s;
    }

    /** The value for naren.sites.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last verification code a site ("j51" | "zhaopin") put in an image, or null. */
    public synchronized String lastCode(String site) {
        return lastCodes.get(site);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).baseUrl());
    }

    synchronized Account account(String site, String username) {
        for (Account a : accounts.get(site)) {
            if (a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    synchronized String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /** A new four-digit code, remembered as the site's last one. */
    synchronized String newCode(String site) {
        // Each code is four decimal digits, for example 7 becomes "0007", and is also kept per
        // site so lastCode can read it back. On the real sites the code can only be read from the
        // image.
        String code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(site, code);
        return code;
    }

    /** The code drawn as a PNG, each digit in seven segments. */
    static byte[] codeImage(String code) throws IOException {
        // Segments a..g of each digit 0-9, one bit each.
        int[] digits = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] segments = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2},
                {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        BufferedImage image = new BufferedImage(20 * code.length() + 8, 34, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int bits = digits[code.charAt(i) - '0'];
            for (int k = 0; k < 7; k++) {
                if ((bits & (1 << k)) != 0) {
                    int[] s = segments[k];
                    g.fillRect(6 + 20 * i + s[0], 4 + s[1], s[2], s[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void serve(HttpExchange http) throws IOException {
        try {
            String path = http.getRequestURI().getRawPath();
            int slash = path.indexOf('/', 1);
            // The site is chosen by the first path segment rather than by hostname, as the real
            // sites are. For example, "/c.liepin.com/resume/getdefaultresume/" reaches the Liepin
            // resume pages with path "/resume/getdefaultresume/", and a bare "/m.zhaopin.com"
            // reaches the Zhilian handler with path "/".
            String host = slash < 0 ? path.substring(1) : path.substring(1, slash);
            Site site = sites.get(host);
            Exchange ex = new Exchange(http);
            if (site == null) {
                ex.send(404, "text/html; charset=utf-8", "<html><body>404</body></html>");
            } else {
                site.serve(ex, slash < 0 ? "/" : path.substring(slash));
            }
        } catch (Exception e) {
            e.printStackTrace();
            http.sendResponseHeaders(500, -1);
        } finally {
            http.close();
        }
    }

    /** A request as the sites read it: method, query and form fields, cookies; and its answer. */
    static final class Exchange {
        final HttpExchange http;
        final String method;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();

        Exchange(HttpExchange http) throws IOException {
            this.http = http;
            method = http.getRequestMethod();
            parse(http.getRequestURI().getRawQuery());
            try (InputStream in = http.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            List<String> headers = http.getRequestHeaders().get("Cookie");
            if (headers != null) {
                for (String header : headers) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        void setCookie(String name, String value) {
            http.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
        }

        void send(int status, String type, byte[] body) throws IOException {
            http.getResponseHeaders().set("Content-Type", type);
            http.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = http.getResponseBody()) {
                os.write(body);
            }
        }

        void send(int status, String type, String body) throws IOException {
            send(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        void html(String body) throws IOException {
            send(200, "text/html; charset=utf-8", body);
        }

        void json(JSONObject body) throws IOException {
            send(200, "application/json; charset=utf-8", body.toJSONString());
        }
    }
}
