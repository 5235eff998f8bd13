// Stand-in for the third-party job sites' login and resume pages, written from the app's site clients.
// This file: Liepin (www and c hosts) as view/resume/login/LiepinLoginClient and the login WebView read it.
package resumesites;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Liepin: the home page gives the browser a visitor cookie (__uuid); the ajax login takes the MD5 of
 * the password (isMd5=1) and answers JSON flag 1 with the login cookies (lt_auth, user_id ...) or flag
 * -1 with err; on the c host the default-resume page links the account's resume in div.float-left.
 */
final class LiepinSite implements ResumeSites.Site {

    private final ResumeSites sites;
    private final Set<String> visitors = new HashSet<>();
    /** Logged-in account by cookie lt_auth. */
    private final Map<String, ResumeSites.Account> sessions = new HashMap<>();

    LiepinSite(ResumeSites sites) {
        this.sites = sites;
    }

    @Override
    public synchronized void serve(ResumeSites.Exchange ex, String path) throws IOException {
        if (path.equals("/")) {
            if (!visitors.contains(ex.cookies.get("__uuid"))) {
                String uuid = sites.token();
                visitors.add(uuid);
                ex.setCookie("__uuid", uuid);
            }
            ex.html("<html><body><div class=\"login-box\">登录</div></body></html>");
        } else if (path.equals("/user/ajaxlogin/")) {
            ex.json(login(ex));
        } else {
            ex.send(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>");
        }
    }

    /** The c.liepin.com pages. */
    ResumeSites.Site resumePages() {
        return (ex, path) -> {
            ResumeSites.Account account;
            synchronized (this) {
                account = sessions.get(ex.cookies.get("lt_auth"));
            }
            if (path.equals("/resume/getdefaultresume/")) {
                ex.html(account == null ? "<html><body><div class=\"no-login\">请登录</div></body></html>"
                        : "<html><body><div class=\"float-left\"><a href=\"/resume/showresumedetail/?res_id_encode="
                        + account.resumeId + "\">我的简历</a></div></body></html>");
            } else if (path.equals("/resume/showresumedetail/") && account != null
                    && account.resumeId.equals(ex.param("res_id_encode"))) {
                ex.html(account.resume);
            } else {
                ex.send(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>");
            }
        };
    }

    private JSONObject login(ResumeSites.Exchange ex) {
        JSONObject o = new JSONObject(true);
        ResumeSites.Account account = sites.account("liepin", ex.param("user_login"));
        if (!visitors.contains(ex.cookies.get("__uuid"))) {
            o.put("flag", -1);
            o.put("err", "页面已过期，请刷新后重试");
        } else if (account == null || !"1".equals(ex.param("isMd5"))
                || !md5(account.password).equals(ex.param("user_pwd"))) {
            o.put("flag", -1);
            o.put("err", "账号或密码错误，请重新输入");
        } else {
            String auth = sites.token();
            sessions.put(auth, account);
            ex.setCookie("lt_auth", auth);
            ex.setCookie("user_id", account.resumeId);
            ex.setCookie("user_login", account.username);
            ex.setCookie("user_kind", "0");
            o.put("flag", 1);
        }
        return o;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
