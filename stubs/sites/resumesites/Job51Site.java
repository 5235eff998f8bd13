// Stand-in for the third-party job sites' login and resume pages, written from the app's site clients.
// This file: 51job's mobile site as view/resume/login/JobLoginClient reads it.
package resumesites;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * 51job: the resume home sets the visitor cookies (guid ...) and, once logged in (cookie 51job), lists
 * the resume as a section whose id ends in the resume id; the login answers JSON status/desc (with a
 * base64 code image when the account asks for one); the preview page is the account's resume.
 */
final class Job51Site implements ResumeSites.Site {

    private final ResumeSites sites;
    /** Verification code by visitor (guid cookie); present once the visitor came to the resume home. */
    private final Map<String, String> visitors = new HashMap<>();
    /** Logged-in account by 51job cookie. */
    private final Map<String, ResumeSites.Account> sessions = new HashMap<>();

    Job51Site(ResumeSites sites) {
        this.sites = sites;
    }

    @Override
    public synchronized void serve(ResumeSites.Exchange ex, String path) throws IOException {
        ResumeSites.Account account = sessions.get(ex.cookies.get("51job"));
        if (path.equals("/resume/myresume.php")) {
            if (account == null) {
                String guid = sites.token();
                visitors.put(guid, "");
                ex.setCookie("guid", guid);
                ex.setCookie("usign", sites.token());
                ex.setCookie("partner", "m_51job");
                ex.setCookie("msearch", "0");
                ex.html("<html><body><section class=\"login\"><a href=\"/my/login.php\">登录</a></section></body></html>");
            } else {
                ex.html("<html><body><section id=\"myresume_" + account.resumeId + "\"><h3>我的简历</h3></section></body></html>");
            }
        } else if (path.equals("/ajax/my/login.ajax.php")) {
            ex.json(login(ex));
        } else if (path.equals("/ajax/in/getverifycode.ajax.php")) {
            String guid = ex.cookies.get("guid");
            JSONObject o = new JSONObject(true);
            if (guid != null && visitors.containsKey(guid)) {
                o.put("verifydata", codeImage(guid));
                o.put("verifytoken", sites.token());
            }
            ex.json(o);
        } else if (path.equals("/resume/resumepreview.php") && account != null
                && account.resumeId.equals(ex.param("resumeid"))) {
            ex.html(account.resume);
        } else {
            ex.send(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>");
        }
    }

    private JSONObject login(ResumeSites.Exchange ex) throws IOException {
        JSONObject o = new JSONObject(true);
        String guid = ex.cookies.get("guid");
        if (guid == null || !visitors.containsKey(guid)) {
            o.put("status", 0);
            o.put("desc", "页面已过期，请刷新后重试");
            return o;
        }
        ResumeSites.Account account = sites.account("j51", ex.param("username"));
        String code = ex.param("verifycode");
        if (account != null && account.verify && code.isEmpty()) {
            o.put("status", 0);
            o.put("desc", "请输入验证码");
            o.put("verifycode", codeImage(guid));
        } else if (account != null && account.verify && !code.equals(visitors.get(guid))) {
            o.put("status", 0);
            o.put("desc", "请正确输入验证码");
        } else if (account == null || !account.password.equals(ex.param("password"))) {
            o.put("status", 0);
            o.put("desc", "登录名或密码错误");
        } else {
            String session = sites.token();
            sessions.put(session, account);
            ex.setCookie("51job", session);
            o.put("status", 1);
            o.put("desc", "登录成功");
        }
        return o;
    }

    /** A new code for the visitor, as a base64 PNG. */
    private String codeImage(String guid) throws IOException {
        String code = sites.newCode("j51");
        visitors.put(guid, code);
        return Base64.getEncoder().encodeToString(ResumeSites.codeImage(code));
    }
}
