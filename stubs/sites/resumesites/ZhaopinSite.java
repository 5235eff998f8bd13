// Stand-in for the third-party job sites' login and resume pages, written from the app's site clients.
// This file: Zhilian's mobile site as view/resume/login/ZhilianLoginClient and the login WebView read it.
package resumesites;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Zhilian: the home and login pages give the browser a visitor cookie (ZP_SID); the logon answers
 * JSON StatusCode/NeedVerifyCode/StatusDescription and, on success, the login cookies (at, rt); a code
 * is asked for through getrval (a key r) and drawn by getvalidcode?r=; the resume index links the
 * account's resume, which the detail page shows.
 */
final class ZhaopinSite implements ResumeSites.Site {

    private final ResumeSites sites;
    private final Set<String> visitors = new HashSet<>();
    /** Verification code by key r. */
    private final Map<String, String> codes = new HashMap<>();
    /** Logged-in account by cookie at. */
    private final Map<String, ResumeSites.Account> sessions = new HashMap<>();

    ZhaopinSite(ResumeSites sites) {
        this.sites = sites;
    }

    @Override
    public synchronized void serve(ResumeSites.Exchange ex, String path) throws IOException {
        ResumeSites.Account account = sessions.get(ex.cookies.get("at"));
        if (path.equals("/") || path.equals("/account/login")) {
            if (!visitors.contains(ex.cookies.get("ZP_SID"))) {
                String sid = sites.token();
                visitors.add(sid);
                ex.setCookie("ZP_SID", sid);
            }
            ex.html(path.equals("/") ? "<html><body><a href=\"/account/login\">登录</a></body></html>"
                    : "<html><body><form action=\"/account/logon\" method=\"post\"></form></body></html>");
        } else if (path.equals("/account/logon")) {
            ex.json(logon(ex));
        } else if (path.equals("/account/getrval")) {
            String r = sites.token();
            codes.put(r, sites.newCode("zhaopin"));
            JSONObject o = new JSONObject(true);
            o.put("r", r);
            ex.json(o);
        } else if (path.equals("/account/getvalidcode") && codes.containsKey(ex.param("r"))) {
            ex.send(200, "image/png", ResumeSites.codeImage(codes.get(ex.param("r"))));
        } else if (path.equals("/resume/index")) {
            ex.html(account == null ? "<html><body><div class=\"errormsg\">请先登录</div></body></html>"
                    : "<html><body><ul class=\"resumelist\"><li><a href=\"/resume/detail?resumeNumber="
                    + account.resumeId + "\">我的简历</a></li></ul></body></html>");
        } else if (path.equals("/resume/detail") && account != null
                && account.resumeId.equals(ex.param("resumeNumber"))) {
            ex.html(account.resume);
        } else {
            ex.send(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>");
        }
    }

    private JSONObject logon(ResumeSites.Exchange ex) {
        JSONObject o = new JSONObject(true);
        ResumeSites.Account account = sites.account("zhaopin", ex.param("userName"));
        String key = ex.param("vKey");
        boolean needCode = account != null && account.verify;
        o.put("NeedVerifyCode", needCode);
        if (!visitors.contains(ex.cookies.get("ZP_SID"))) {
            o.put("StatusCode", 500);
            o.put("StatusDescription", "请从登录页登录");
        } else if (needCode && key.isEmpty()) {
            o.put("StatusCode", 600);
            o.put("StatusDescription", "请输入验证码");
        } else if (needCode && !ex.param("vCode").equals(codes.remove(key))) {
            o.put("StatusCode", 601);
            o.put("StatusDescription", "请重新输入验证码");
        } else if (account == null || !account.password.equals(ex.param("pwd"))) {
            o.put("StatusCode", 210);
            o.put("StatusDescription", "用户名或密码错误");
        } else {
            String at = sites.token();
            sessions.put(at, account);
            JSONArray cookies = new JSONArray();
            cookies.add(cookie("at", at));
            cookies.add(cookie("rt", sites.token()));
            o.put("StatusCode", 200);
            o.put("NeedVerifyCode", false);
            o.put("StatusDescription", "登录成功");
            o.put("cookies", cookies);
        }
        return o;
    }

    private static JSONObject cookie(String name, String value) {
        JSONObject c = new JSONObject(true);
        c.put("Name", name);
        c.put("Value", value);
        return c;
    }
}
