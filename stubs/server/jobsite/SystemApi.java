// Stand-in for the app's job-site backend, written from the app's callers. This file: notification
// settings (view/home/NotificationActivity), feedback (controller/FeedbackRequest), crash logs
// (controller/LogUploadRequest), the version check and APK download (controller/VersionCheckRequest,
// AppDownloadController) and the resume upload (controller/UploadResumeRequest), which fills the profile
// from the uploaded page as stubs/sites serves it.
package jobsite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static jobsite.JobSiteServer.fail;
import static jobsite.JobSiteServer.ok;

final class SystemApi {

    /** Store.User.settings keys; on the wire each gets the suffix "notification". */
    static final String[] NOTIFY = {"message", "follow", "visitor", "love", "match"};

    /** A work or education line: "2013/07 - 至今 rest" or "2007.09-2011.07 rest". */
    private static final Pattern ENTRY = Pattern.compile(
            "(\\d{4})[./](0[1-9]|1[0-2])\\s*-\\s*(至今|(\\d{4})[./](0[1-9]|1[0-2]))\\s+(.+)");

    private final Store s;

    SystemApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("system/setting", this::settings);
        srv.route("system/suggestion", this::suggestion);
        srv.route("app/crashlog", this::crashLog);
        srv.route("system/checkversion", this::checkVersion);
        srv.raw("apk/*", this::apk);
        srv.route("user/user_upload_self_resume", this::resume);
    }

    /**
     * GET system/setting?user_id= (GetNotificationParam) answers settings{...notification: "1" | "0"};
     * POST (PostNotificationParam) sets the flags sent as "true" / "false".
     */
    private JSONObject settings(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        if (!"GET".equalsIgnoreCase(r.method)) {
            for (String k : NOTIFY) {
                String v = r.get(k + "notification");
                if (!v.isEmpty()) u.settings.put(k, "true".equalsIgnoreCase(v) || "1".equals(v) ? "1" : "0");
            }
            return ok();
        }
        JSONObject flags = new JSONObject(true);
        for (String k : NOTIFY) flags.put(k + "notification", u.settings.get(k));
        JSONObject o = ok();
        o.put("settings", flags);
        return o;
    }

    /** FeedbackRequest: user_id, text (plus the common fields). */
    private JSONObject suggestion(Req r) {
        String text = r.get("text").trim();
        if (text.isEmpty()) return fail(AccountApi.ERR, "反馈内容不能为空");
        JSONObject f = new JSONObject(true);
        f.put("user_id", r.get("user_id"));
        f.put("text", text);
        f.put("appversion", r.get("appversion"));
        f.put("time", Store.time(System.currentTimeMillis()));
        s.feedback.add(f);
        return ok();
    }

    /** LogUploadRequest: user_auth_id ("0" when signed out), content (stack trace). */
    private JSONObject crashLog(Req r) {
        if (r.get("content").isEmpty()) return fail(AccountApi.ERR, "日志为空");
        JSONObject c = new JSONObject(true);
        c.put("user_id", r.get("user_auth_id"));
        c.put("content", r.get("content"));
        c.put("appversion", r.get("appversion"));
        c.put("time", Store.time(System.currentTimeMillis()));
        s.crashLogs.add(c);
        return ok();
    }

    /** Negative, zero or positive as dotted version a is older, equal or newer than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Store.num(x[i], 0) : 0, i < y.length ? Store.num(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * VersionCheckRequest: version (or appversion) and device details. A newer release answers
     * system{version, download, news (a JSON array in a string), forceUpdate}; otherwise no system.
     */
    private JSONObject checkVersion(Req r) {
        String mine = r.get("version").isEmpty() ? r.get("appversion") : r.get("version");
        if (mine.trim().isEmpty()) return fail(AccountApi.ERR, "版本号为空");
        JSONObject o = ok();
        String latest = s.appVersion.getString("version");
        if (compareVersions(latest, mine) > 0) {
            JSONObject sys = new JSONObject(true);
            sys.put("version", latest);
            sys.put("download", r.base() + "apk/" + s.appVersion.getString("file"));
            sys.put("news", JSON.toJSONString(s.appVersion.getJSONArray("news")));
            sys.put("forceUpdate", compareVersions(mine, s.appVersion.getString("min_version")) < 0);
            o.put("system", sys);
        }
        return o;
    }

    /** GET apk/<file>: a small package (zip) describing the release, for the configured file only. */
    private JobSiteServer.Raw apk(Req r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!name.equals(s.appVersion.getString("file"))) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/release.json"));
            zip.write(JSON.toJSONString(s.appVersion).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new JobSiteServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** UploadResumeRequest: user_auth_id, password, stampie, content (resume HTML), source "j51" | "zhaopin" | "liepin". */
    private JSONObject resume(Req r) {
        Store.User u = PositionApi.auth(s, r, "user_auth_id");
        if (u == null) return PositionApi.authFail(s, r, "user_auth_id");
        String source = r.get("source").trim(), html = r.get("content");
        if (source.isEmpty()) return fail(AccountApi.ERR, "简历来源为空");
        if (html.trim().isEmpty()) return fail(AccountApi.ERR, "简历内容为空");
        JSONObject c = new JSONObject(true);
        c.put("user_id", u.id);
        c.put("source", source);
        c.put("content", html);
        c.put("time", Store.time(System.currentTimeMillis()));
        s.resumes.put(u.id + "|" + source, c);
        fill(u, html);
        u.set("updatetime", c.getString("time"));
        return ok();
    }

    /**
     * Sets u's name (h1), sex, birth year and city (the line after it: "男 | 28岁 | 北京") and adds the
     * entries under the work ("unit position") and education ("school major degree") headings (h2)
     * that u doesn't have yet. A value or line that doesn't read is left out.
     */
    private void fill(Store.User u, String html) {
        Document page = Jsoup.parse(html);
        if (!page.select("h1").text().isEmpty()) u.set("name", page.select("h1").text());
        String[] line = page.select("h1 + p").text().split("\\s*\\|\\s*");
        if (line.length == 3) {
            if (line[0].matches("[男女]")) u.set("sex", line[0].equals("男") ? "nan" : "nv");
            if (line[1].matches("\\d{1,2}岁")) u.set("birth", (Year.now().getValue() - Store.num(line[1].replace("岁", ""), 0)) + "-01-01");
            JSONObject city = Store.find(s.cities, "name", line[2]);
            if (city != null) u.set("homelocation_num", city.getString("id"));
        }
        for (Element h : page.select("h2")) {
            boolean work = h.text().startsWith("工作");
            if (!work && !h.text().startsWith("教育")) continue;
            String[] keys = work ? new String[]{"unit_name", "position_name"} : new String[]{"schoolname", "major", "degree"};
            for (Element p = h.nextElementSibling(); p != null && p.tagName().equals("p"); p = p.nextElementSibling()) {
                Matcher m = ENTRY.matcher(p.text());
                String[] w = m.matches() ? m.group(6).split("\\s+", work ? 2 : 0) : new String[0];
                if (w.length != keys.length) continue;
                JSONObject in = new JSONObject();
                for (int i = 0; i < w.length; i++) in.put(keys[i], w[i]);
                in.put("start_time", m.group(1) + "-" + m.group(2) + "-01");
                in.put("end_time", m.group(4) == null ? "至今" : m.group(4) + "-" + m.group(5) + "-01");
                List<JSONObject> have = work ? u.experiences : u.educations;
                if (have.stream().anyMatch(e -> e.entrySet().containsAll(in.entrySet()))) continue;
                if (work) ProfileApi.putWork(s, u, null, in);
                else ProfileApi.putEducation(s, u, null, in);
            }
        }
    }
}
