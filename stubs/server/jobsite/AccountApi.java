// Stand-in for the app's job-site backend, written from the app's callers. This file: the account
// endpoints (login, register, mobile check, SMS codes, password reset/change, logout, mobile and
// email change), as used by controller/LoginController, RegisterRequest, CheckMobileController,
// SmsVerifyRequest, utils/AuthCodeController, view/home/SettingActivity, ProfileFragment and
// ProfilePersonalInformationActivity.
package jobsite;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

import static jobsite.JobSiteServer.fail;
import static jobsite.JobSiteServer.ok;

/**
 * Each handler reads form fields from a Req, checks them against the shared Store and answers with
 * JSON built by ok() or fail(code, message). The routes exist only once register has bound each
 * path to its handler.
 */
final class AccountApi {

    static final int ERR = 1;              // bad input / not found
    static final int ERR_AUTH = 2;         // password hash did not match
    static final int ERR_CODE = 3;         // SMS code wrong or expired
    static final int MOBILE_TAKEN = 100;   // check_mobile: registered; modify_email: email used
    static final int MOBILE_BOUND = 401;   // modify_mobile: number bound to another account
    static final int ACCOUNT_EXISTS = 601; // register: account exists, email[0] = login name
    static final int NO_MOBILE = 3001;     // changepassworda: no bound mobile
    static final int EMAIL_UNKNOWN = 4001; // forgetpwda by email: unknown email

    /**
     * Shared store of users and SMS codes; every handler reads and changes it directly, so a
     * change is seen by later requests.
     */
    private final Store s;

    AccountApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("user/login3a", this::login);
        srv.route("user/register1a", this::registerUser);
        srv.route("user/check_mobile", this::checkMobile);
        srv.route("user/smsverify", this::smsVerify);
        srv.route("user/forgetpwda", this::forgetPassword);
        srv.route("user/changepassworda", this::changePassword);
        srv.route("user/logout", this::logout);
        srv.route("user/modify_mobile", this::modifyMobile);
        srv.route("user/modify_email", this::modifyEmail);
    }

    /**
     * Eleven digits starting with 1, and matches needs the whole string to fit: 13800138000
     * passes, the ten-digit 1380013800 fails.
     */
    static boolean isMobile(String m) {
        return m.matches("1\\d{10}");
    }

    static boolean isEmail(String e) {
        return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** md5 of the password as decoded and as sent raw (the app sends it unencoded). */
    private static Set<String> passwordHashes(Req r, String key) {
        // The LinkedHashSet drops the second hash when the decoded and raw values are equal, so a
        // password that decoding leaves unchanged gives one entry and one that decoding changes
        // gives two, either of which can match later.
        Set<String> h = new LinkedHashSet<>();
        h.add(Store.md5(r.get(key)));
        // An empty raw value adds nothing, so a missing field leaves only the decoded hash.
        if (!r.raw(key).isEmpty()) h.add(Store.md5(r.raw(key)));
        return h;
    }

    private JSONObject accountAnswer(Store.User u, Req r) {
        JSONObject o = ok();
        // Successful answers carry an empty email list; only the ACCOUNT_EXISTS answer in
        // registerUser fills one.
        o.put("user", s.userInfo(u, u, r.base()));
        o.put("email", new JSONArray());
        o.put("city_ver", s.cityVer);
        return o;
    }

    /** LoginParam: email | mobile, password = md5(md5(pw) + stampie), stampie, noti_userid, noti_channelid. */
    private JSONObject login(Req r) {
        // Mobile wins when both are given; the email is used only when the mobile is empty.
        String mobile = r.get("mobile").trim(), email = r.get("email").trim();
        Store.User u;
        if (!mobile.isEmpty()) u = s.userByMobile(mobile);
        else if (!email.isEmpty()) u = s.userByEmail(email);
        else return fail(ERR, "请输入手机号或邮箱");
        // An unknown user and a wrong password get the same message; checkHash is given the
        // stampie the client sent.
        if (u == null || !Store.checkHash(u, r.get("password"), r.get("stampie"))) {
            return fail(ERR, "用户名或密码错误");
        }
        // The push ids sent with this login replace any stored from an earlier one.
        u.notiUserId = r.get("noti_userid");
        u.notiChannelId = r.get("noti_channelid");
        s.touch(u);
        return accountAnswer(u, r);
    }

    /** RegisterParam: email, password (plain), name, birth, sex, mobile, check_code. */
    private JSONObject registerUser(Req r) {
        String mobile = r.get("mobile").trim(), email = r.get("email").trim(), code = r.get("check_code").trim();
        // An empty password is rejected before any lookup, so this error comes ahead of a bad
        // mobile format.
        if (r.get("password").isEmpty()) return fail(ERR, "请输入密码");
        Store.User existing;
        if (!mobile.isEmpty()) {
            if (!isMobile(mobile)) return fail(ERR, "手机号格式不正确");
            existing = s.userByMobile(mobile);
        } else if (!email.isEmpty()) {
            if (!isEmail(email)) return fail(ERR, "邮箱格式不正确");
            existing = s.userByEmail(email);
        } else {
            return fail(ERR, "请输入手机号");
        }
        // An existing account is reported before the SMS code is checked, so even a wrong code
        // gets ACCOUNT_EXISTS. email[0] holds the mobile if one was given, otherwise the stored
        // email.
        if (existing != null) {
            JSONObject o = fail(ACCOUNT_EXISTS, "该账号已注册，是否直接登录？");
            JSONArray names = new JSONArray();
            names.add(!mobile.isEmpty() ? mobile : existing.get("email"));
            o.put("email", names);
            o.put("city_ver", s.cityVer);
            return o;
        }
        // The code is only checked here and is spent with useSms at the end, after the user has
        // been stored, so a failure in between leaves it usable.
        if (!mobile.isEmpty() && !s.checkSms(mobile, "register", code)) return fail(ERR_CODE, "验证码错误或已过期");
        // With a mobile given, an email may come too, and this rejects one already on another
        // account; with no mobile the existing check has covered it.
        if (!email.isEmpty() && s.userByEmail(email) != null) return fail(MOBILE_TAKEN, "该邮箱已经被使用过");
        Store.User u = s.newUser();
        u.set("mobile", mobile);
        u.set("email", email);
        u.set("name", r.get("name"));
        u.set("birth", r.get("birth"));
        u.set("sex", r.get("sex"));
        u.set("boletype", "1");
        u.set("isaudited", "0");
        // Only mobile sign-ups count as verified, since only they passed the SMS check.
        u.set("mobile_verified", mobile.isEmpty() ? "0" : "1");
        String now = Store.time(System.currentTimeMillis());
        u.set("createtime", now);
        u.set("updatetime", now);
        u.pwd.addAll(passwordHashes(r, "password"));
        s.touch(u);
        if (!mobile.isEmpty()) s.useSms(mobile, code);
        return accountAnswer(u, r);
    }

    /** CheckMobileController: mobile. 100 = registered. */
    private JSONObject checkMobile(Req r) {
        String mobile = r.get("mobile").trim();
        if (!isMobile(mobile)) return fail(ERR, "手机号格式不正确");
        // A free number answers ok(); a registered one comes back as a failure with MOBILE_TAKEN.
        return s.userByMobile(mobile) != null ? fail(MOBILE_TAKEN, "该手机号已注册") : ok();
    }

    /** SmsVerifyRequest: mobile, operation "send" | "check", code, func "register" | "forgetpwd" | "modify_mobile". */
    private JSONObject smsVerify(Req r) {
        String mobile = r.get("mobile").trim(), func = r.get("func").trim(), op = r.get("operation").trim();
        if (!isMobile(mobile)) return fail(ERR, "手机号格式不正确");
        if ("send".equals(op)) {
            boolean registered = s.userByMobile(mobile) != null;
            // send refuses register codes for numbers already taken and forgetpwd codes for
            // unknown numbers; any other func value sends regardless.
            if ("register".equals(func) && registered) return fail(MOBILE_TAKEN, "该手机号已注册");
            if ("forgetpwd".equals(func) && !registered) return fail(ERR, "该手机号未注册");
            s.sendSms(mobile, func);
            return ok();
        }
        if ("check".equals(op)) {
            // Nothing here calls useSms; the handlers that act on a code spend it after they
            // succeed.
            return s.checkSms(mobile, func, r.get("code").trim()) ? ok() : fail(ERR_CODE, "验证码错误或已过期");
        }
        return fail(ERR, "未知操作");
    }

    /** ForgetPasswordParam: mobile + check_code + newpass (plain), or email alone (link "mailed"). */
    private JSONObject forgetPassword(Req r) {
        String mobile = r.get("mobile").trim(), email = r.get("email").trim(), code = r.get("check_code").trim();
        if (!mobile.isEmpty()) {
            Store.User u = s.userByMobile(mobile);
            if (u == null) return fail(ERR, "该手机号未注册");
            if (!s.checkSms(mobile, "forgetpwd", code)) return fail(ERR_CODE, "验证码错误或已过期");
            if (r.get("newpass").isEmpty()) return fail(ERR, "请输入新密码");
            // Clearing first drops every old hash, so afterwards only the new password logs in.
            u.pwd.clear();
            u.pwd.addAll(passwordHashes(r, "newpass"));
            u.set("mobile_verified", "1");
            s.useSms(mobile, code);
            return ok();
        }
        if (!email.isEmpty()) {
            // The email path changes nothing; it only reports whether the address is known.
            return s.userByEmail(email) != null ? ok() : fail(EMAIL_UNKNOWN, "该邮箱未注册");
        }
        return fail(ERR, "请输入手机号或邮箱");
    }

    /**
     * ChangePasswordParam: user_auth_id, mobile, oldpassword, newpassword, check_code (plain),
     * password (hash), stampie. Authenticated by the hash or by oldpassword; newpassword is what
     * the client stores afterwards.
     */
    private JSONObject changePassword(Req r) {
        Store.User u = s.user(r.get("user_auth_id"));
        if (u == null) return fail(ERR, "用户不存在");
        boolean auth = Store.checkHash(u, r.get("password"), r.get("stampie"));
        // oldpassword counts only when it is non-empty and one of its hashes is stored; the |=
        // keeps a success from the hash check above.
        for (String h : passwordHashes(r, "oldpassword")) auth |= !r.get("oldpassword").isEmpty() && u.pwd.contains(h);
        if (!auth) return fail(ERR_AUTH, "原密码错误");
        String code = r.get("check_code").trim();
        // The code is optional: when given it must match the account's bound mobile, and when
        // absent the password check alone allows the change.
        if (!code.isEmpty()) {
            if (u.get("mobile").isEmpty()) return fail(NO_MOBILE, "您的手机号没有绑定");
            if (!s.checkSms(u.get("mobile"), null, code)) return fail(ERR_CODE, "验证码错误或已过期");
        }
        if (r.get("newpassword").isEmpty()) return fail(ERR, "请输入新密码");
        u.pwd.clear();
        u.pwd.addAll(passwordHashes(r, "newpassword"));
        // The code is spent only after the new password is stored.
        if (!code.isEmpty()) s.useSms(u.get("mobile"), code);
        return ok();
    }

    /** LogoutParam: user_id. */
    private JSONObject logout(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(ERR, "用户不存在");
        // Logout only marks the user offline and stamps lastSeen; push ids and passwords stay as
        // they were.
        u.online = false;
        u.lastSeen = System.currentTimeMillis();
        return ok();
    }

    /** EditMobileParam: user_auth_id, newmobile, check_code, forcemobile ("" | "1"), password, stampie. */
    private JSONObject modifyMobile(Req r) {
        Store.User u = s.user(r.get("user_auth_id"));
        if (u == null) return fail(ERR, "用户不存在");
        if (!Store.checkHash(u, r.get("password"), r.get("stampie"))) return fail(ERR_AUTH, "身份验证失败，请重新登录");
        String mobile = r.get("newmobile").trim(), code = r.get("check_code").trim();
        if (!isMobile(mobile)) return fail(ERR, "手机号格式不正确");
        // The code must have been sent to the new number with func modify_mobile.
        if (!s.checkSms(mobile, "modify_mobile", code)) return fail(ERR_CODE, "验证码错误或已过期");
        Store.User other = s.userByMobile(mobile);
        // Rebinding a number to its own user is no conflict. Taking it from another owner needs
        // forcemobile 1, which clears that owner's mobile and marks it unverified.
        if (other != null && other != u) {
            if (!"1".equals(r.get("forcemobile"))) {
                return fail(MOBILE_BOUND, "该手机号已绑定其他账号，是否强制绑定到当前账号？");
            }
            other.set("mobile", "");
            other.set("mobile_verified", "0");
        }
        u.set("mobile", mobile);
        u.set("mobile_verified", "1");
        u.set("updatetime", Store.time(System.currentTimeMillis()));
        s.useSms(mobile, code);
        return ok();
    }

    /** ChangeEmailParam: user_auth_id, newemail, password, stampie. 100 = email used by another account. */
    private JSONObject modifyEmail(Req r) {
        Store.User u = s.user(r.get("user_auth_id"));
        if (u == null) return fail(ERR, "用户不存在");
        if (!Store.checkHash(u, r.get("password"), r.get("stampie"))) return fail(ERR_AUTH, "身份验证失败，请重新登录");
        String email = r.get("newemail").trim();
        if (!isEmail(email)) return fail(ERR, "邮箱格式不正确");
        Store.User other = s.userByEmail(email);
        // An email already on this same user passes, so saving one's own email again succeeds.
        if (other != null && other != u) return fail(MOBILE_TAKEN, "该邮箱已经被使用过");
        u.set("email", email);
        u.set("updatetime", Store.time(System.currentTimeMillis()));
        return ok();
    }
}
