// Stand-in for the app's job-site backend, written from the app's callers. This file: one parsed
// request, read the way the app really sends it: lenient form bodies
// (raw UTF-8, raw JSON values, literal "null", leading '&'), JSON bodies, multipart uploads and GET
// query strings, all merged into one field map.
package jobsite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    final String method;
    final String path;
    final String host;
    /** Field values after lenient percent-decoding. */
    final Map<String, String> params = new HashMap<>();
    /** The same fields as they were on the wire (for values the app sends unencoded). */
    final Map<String, String> rawParams = new HashMap<>();
    /** File parts of a multipart body, by part name (the app uses "picture"). */
    final Map<String, Part> files = new HashMap<>();
    /** A JSON body (array or object), or null. */
    Object json;

    private Req(String method, String path, String host) {
        this.method = method;
        this.path = path;
        this.host = host;
    }

    /** The field value, "" when absent. */
    String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    String raw(String key) {
        String v = rawParams.get(key);
        return v == null ? "" : v;
    }

    /** Base URL as the client reached us, for absolute URLs in answers. */
    String base() {
        return "http://" + host + "/";
    }

    static Req parse(HttpExchange ex, String fallbackHost) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                host == null || host.isEmpty() ? fallbackHost : host);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) return r;
        List<String> types = ex.getRequestHeaders().get("Content-Type");
        String all = types == null ? "" : String.join(";", types).toLowerCase();
        if (all.contains("multipart/form-data")) {
            parseMultipart(body, boundary(types), r);
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        String trimmed = text.trim();
        if (all.contains("json") || trimmed.startsWith("[") || trimmed.startsWith("{")) {
            try {
                r.json = JSON.parse(trimmed);
                if (r.json instanceof JSONObject) {
                    for (Map.Entry<String, Object> e : ((JSONObject) r.json).entrySet()) {
                        if (e.getValue() != null) {
                            r.params.put(e.getKey(), String.valueOf(e.getValue()));
                            r.rawParams.put(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                }
                return r;
            } catch (RuntimeException notJson) {
                r.json = null;
            }
        }
        parseForm(text, r);
        return r;
    }

    /**
     * Splits on '&' and at the first '='. A value that starts with '[' or '{' and is a balanced
     * JSON text followed by '&' or the end is taken whole and left undecoded (the education
     * "params" field is raw JSON). Empty pairs and the literal "null" are skipped.
     */
    static void parseForm(String s, Req r) {
        int i = 0;
        int n = s.length();
        while (i < n) {
            int amp = s.indexOf('&', i);
            int eq = s.indexOf('=', i);
            if (eq >= 0 && (amp < 0 || eq < amp)) {
                String key = decode(s.substring(i, eq));
                int vs = eq + 1;
                if (vs < n && (s.charAt(vs) == '[' || s.charAt(vs) == '{')) {
                    int end = jsonEnd(s, vs);
                    if (end > 0 && (end == n || s.charAt(end) == '&')) {
                        put(r, key, s.substring(vs, end), s.substring(vs, end));
                        i = end + 1;
                        continue;
                    }
                }
                int ve = amp < 0 ? n : amp;
                String raw = s.substring(vs, ve);
                put(r, key, raw, decode(raw));
                i = ve + 1;
            } else {
                int ve = amp < 0 ? n : amp;
                String key = decode(s.substring(i, ve));
                put(r, key, "", "");
                i = ve + 1;
            }
        }
    }

    private static void put(Req r, String key, String raw, String value) {
        if (key.isEmpty() || "null".equals(value)) return;
        r.params.put(key, value);
        r.rawParams.put(key, raw);
    }

    /** Index just past the JSON value starting at from, or -1 if it is not balanced. */
    private static int jsonEnd(String s, int from) {
        int depth = 0;
        boolean inStr = false;
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (inStr) {
                if (c == '\\') i++;
                else if (c == '"') inStr = false;
            } else if (c == '"') {
                inStr = true;
            } else if (c == '[' || c == '{') {
                depth++;
            } else if (c == ']' || c == '}') {
                if (--depth == 0) return i + 1;
            }
        }
        return -1;
    }

    /** Percent-decoding that keeps bad escapes and raw UTF-8 as they are; '+' is a space. */
    static String decode(String s) {
        if (s.indexOf('%') < 0 && s.indexOf('+') < 0) return s;
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        for (int i = 0; i < in.length; i++) {
            byte b = in[i];
            if (b == '+') {
                out.write(' ');
            } else if (b == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte b) {
        if (b >= '0' && b <= '9') return b - '0';
        if (b >= 'a' && b <= 'f') return b - 'a' + 10;
        if (b >= 'A' && b <= 'F') return b - 'A' + 10;
        return -1;
    }

    private static String boundary(List<String> types) {
        for (String t : types) {
            for (String p : t.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith("boundary=")) {
                    String b = p.substring(9);
                    if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) b = b.substring(1, b.length() - 1);
                    return b;
                }
            }
        }
        return "";
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        if (boundary.isEmpty()) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            if (name != null) {
                if (filename != null) {
                    r.files.put(name, new Part(filename, data));
                } else {
                    String v = new String(data, StandardCharsets.UTF_8);
                    put(r, name, v, v);
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
