// Stand-in for the app's job-site backend, written from the app's callers. This file: the profile
// endpoints of the main screen (view/profile/fragment/ProfileFragment, ProfilePersonalInformation-
// Activity, the ProfileEdit*Activity screens, view/sociality/PeopleInfoHeadTabController) and the
// new-action counts of view/frame/fragment/MyResumeFragment.
package jobsite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static jobsite.JobSiteServer.fail;
import static jobsite.JobSiteServer.ok;

final class ProfileApi {

    /** Fields edituserinfoa may set (param/UserProfileEditParam); "company" has no UserInfo field. */
    static final String[] EDITABLE = {
            "mobile", "name", "school", "favorite", "personal_signature", "job", "description", "qq", "email",
            "location", "worklocation", "trade", "specialty", "workproperty", "accesspoint", "hometown", "funcstate",
            "employ_status", "income", "birth", "sex", "live_info", "child_info", "high", "weight", "body_info",
            "education_num", "sinaweibo_userid", "weixin", "mothertongue", "otherlanguage", "skincolor", "haircolor",
            "eyecolor", "eroticism", "issmoke", "isdrink", "workinglife", "base_skill_list", "pro_skill_list",
            "edu_start_time", "edu_end_time", "edu_degree", "live_address", "homelocation_num", "workinglifenum",
            "employ_property"};

    static final String[] WORK_FIELDS = {
            "user_id", "experience_id", "unit_name", "start_time", "end_time", "position_num", "position_name",
            "scale", "wage", "unittype", "description", "department"};

    static final String[] SKILL_FIELDS = {"proskill_id", "proskill_name", "time", "level", "flag"};

    static final String[] EDU_FIELDS = {
            "education_id", "schoolid", "schoolname", "start_time", "end_time", "major", "degreeid", "degree"};

    /** JobWillData fields kept as sent (param/JobWillEditParam). */
    static final String[] WILL_FIELDS = {
            "job1", "job2", "job3", "live_info", "income", "distance", "worklocation", "trade", "benefit", "skill",
            "values", "interest", "workproperty", "employ_status"};

    /** Degree names by degreeid, as view/profile/widget/MyProfileInfoViewExperienceEducationEditItemView shows them. */
    static final String[] DEGREES = {"中小学", "高中", "中专/中技", "大专", "本科", "硕士", "MBA/EMBA", "博士", "博士后"};

    private final Store s;

    ProfileApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("user/getuserinfo2", this::profile);
        srv.route("user/edituserinfoa", this::editProfile);
        srv.route("user/addoreditworkexperience", this::editWork);
        srv.route("user/removeworkexperience", this::removeWork);
        srv.route("user/addorediteducation_history", this::editEducation);
        srv.route("user/getuserrequireinfo", this::jobWill);
        srv.route("user/edituserrequireinfo", this::editJobWill);
        srv.route("user/getnewactionnumber", this::newActions);
    }

    /** ProfileParam: user_id (shown), cur_user_id (viewer), latitude, longitude. Records a visit. */
    private JSONObject profile(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        Store.User viewer = s.user(r.get("cur_user_id"));
        if (viewer != null) {
            Store.locate(viewer, r.get("latitude"), r.get("longitude"));
            s.touch(viewer);
            if (viewer != u) s.visits.add(new Store.Visit(viewer.id, u.id, System.currentTimeMillis()));
        }
        JSONObject o = ok();
        o.put("user", s.userInfo(u, viewer, r.base()));
        Store.suffixes(o);
        return o;
    }

    /** UserProfileEditParam: user_auth_id, password, stampie and only the fields being changed. */
    private JSONObject editProfile(Req r) {
        Store.User u = s.user(r.get("user_auth_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        if (!Store.checkHash(u, r.get("password"), r.get("stampie"))) return fail(AccountApi.ERR_AUTH, "身份验证失败，请重新登录");
        String mobile = r.get("mobile").trim(), email = r.get("email").trim();
        if (r.params.containsKey("mobile") && !mobile.equals(u.get("mobile"))) {
            if (!AccountApi.isMobile(mobile)) return fail(AccountApi.ERR, "手机号格式不正确");
            Store.User other = s.userByMobile(mobile);
            if (other != null && other != u) {
                if (!"1".equals(r.get("forcemobile"))) {
                    return fail(AccountApi.MOBILE_BOUND, "该手机号已绑定其他账号，是否强制绑定到当前账号？");
                }
                other.set("mobile", "");
                other.set("mobile_verified", "0");
            }
            u.set("mobile_verified", "0");
        }
        if (r.params.containsKey("email") && !email.isEmpty()) {
            if (!AccountApi.isEmail(email)) return fail(AccountApi.ERR, "邮箱格式不正确");
            Store.User other = s.userByEmail(email);
            if (other != null && other != u) return fail(AccountApi.MOBILE_TAKEN, "该邮箱已经被使用过");
        }
        if (r.params.containsKey("birth") && !r.get("birth").trim().isEmpty() && Store.age(r.get("birth")).isEmpty()) {
            return fail(AccountApi.ERR, "生日格式不正确");
        }
        for (String k : EDITABLE) if (r.params.containsKey(k)) u.set(k, r.get(k).trim());
        u.set("updatetime", Store.time(System.currentTimeMillis()));
        return ok();
    }

    /** EditWorkExperienceParam: JSON array of WorkExperienceInfo; experience_id "" adds one. */
    private JSONObject editWork(Req r) {
        JSONArray items = r.json instanceof JSONArray ? (JSONArray) r.json
                : r.json instanceof JSONObject ? new JSONArray(java.util.Collections.singletonList(r.json)) : null;
        if (items == null || items.isEmpty()) return fail(AccountApi.ERR, "工作经历为空");
        Store.User owner = null;
        for (Object x : items) {
            if (!(x instanceof JSONObject)) return fail(AccountApi.ERR, "工作经历格式不正确");
            JSONObject in = (JSONObject) x;
            Store.User u = s.user(in.getString("user_id"));
            if (u == null) return fail(AccountApi.ERR, "用户不存在");
            owner = u;
            String id = str(in, "experience_id");
            JSONObject e = id.isEmpty() ? null : byId(u.experiences, "experience_id", id);
            if (!id.isEmpty() && e == null) return fail(AccountApi.ERR, "工作经历不存在");
            putWork(s, u, e, in);
        }
        owner.set("updatetime", Store.time(System.currentTimeMillis()));
        JSONObject o = ok();
        o.put("experiences", new JSONArray(new ArrayList<Object>(owner.experiences)));
        return o;
    }

    /** DeleteWorkExperienceParam: user_id, experience_id. */
    private JSONObject removeWork(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        JSONObject e = byId(u.experiences, "experience_id", r.get("experience_id"));
        if (e == null) return fail(AccountApi.ERR, "工作经历不存在");
        u.experiences.remove(e);
        return ok();
    }

    /**
     * EditEducationExperienceParam: user_id, params = JSON array of EducationExperienceInfo;
     * operation "remove" deletes, education_id "" adds, otherwise the entry is updated.
     */
    private JSONObject editEducation(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        JSONArray items;
        try {
            Object p = JSON.parse(r.get("params"));
            items = p instanceof JSONArray ? (JSONArray) p : new JSONArray(java.util.Collections.singletonList(p));
        } catch (RuntimeException bad) {
            return fail(AccountApi.ERR, "教育经历格式不正确");
        }
        for (Object x : items) {
            if (!(x instanceof JSONObject)) return fail(AccountApi.ERR, "教育经历格式不正确");
            JSONObject in = (JSONObject) x;
            String id = str(in, "education_id");
            JSONObject e = id.isEmpty() ? null : byId(u.educations, "education_id", id);
            if (!id.isEmpty() && e == null) return fail(AccountApi.ERR, "教育经历不存在");
            if ("remove".equals(str(in, "operation"))) {
                if (e != null) u.educations.remove(e);
                continue;
            }
            putEducation(s, u, e, in);
        }
        u.set("updatetime", Store.time(System.currentTimeMillis()));
        return ok();
    }

    /** Stores WorkExperienceInfo in into e, or into a new entry of u when e is null. */
    static void putWork(Store s, Store.User u, JSONObject e, JSONObject in) {
        String id = str(in, "experience_id");
        if (e == null) {
            e = new JSONObject(true);
            u.experiences.add(e);
            id = s.nextId("experience", 301);
        }
        for (String k : WORK_FIELDS) e.put(k, str(in, k));
        e.put("experience_id", id);
        e.put("user_id", u.id);
        JSONArray skills = new JSONArray();
        JSONArray given = in.getJSONArray("skills");
        if (given != null) {
            for (Object sk : given) {
                JSONObject si = new JSONObject(true);
                for (String k : SKILL_FIELDS) si.put(k, str((JSONObject) sk, k));
                skills.add(si);
            }
        }
        e.put("skills", skills);
    }

    /** Stores EducationExperienceInfo in into e, or into a new entry of u when e is null. */
    static void putEducation(Store s, Store.User u, JSONObject e, JSONObject in) {
        String id = str(in, "education_id");
        if (e == null) {
            e = new JSONObject(true);
            u.educations.add(e);
            id = s.nextId("education", 201);
        }
        for (String k : EDU_FIELDS) e.put(k, str(in, k));
        e.put("education_id", id);
        int d = Store.num(e.getString("degreeid"), 0) / 10;
        if (e.getString("degree").isEmpty() && d >= 1 && d <= DEGREES.length) e.put("degree", DEGREES[d - 1]);
        e.put("operation", "");
    }

    /** JobWillGetParam: user_id. Answer requireinfo (JobWillData) with the names looked up. */
    private JSONObject jobWill(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        JSONObject w = new JSONObject(true);
        w.put("user_id", u.id);
        for (String k : WILL_FIELDS) w.put(k, will(u, k));
        w.put("job1_name", s.positionTypeName(will(u, "job1")));
        w.put("job2_name", s.positionTypeName(will(u, "job2")));
        w.put("job3_name", s.positionTypeName(will(u, "job3")));
        w.put("trade_name", s.tradeName(will(u, "trade")));
        w.put("worklocation_text", s.cityText(will(u, "worklocation")));
        JSONObject o = ok();
        o.put("requireinfo", w);
        return o;
    }

    /**
     * JobWillEditParam: user_id and every field. The screen sends one picked field with the
     * others left "", so only non-empty values are stored.
     */
    private JSONObject editJobWill(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        for (String k : new String[]{"job1", "job2", "job3"}) {
            String code = r.get(k).trim();
            if (!code.isEmpty() && s.positionTypeName(code).isEmpty()) return fail(AccountApi.ERR, "职位类型不存在");
        }
        if (!r.get("trade").trim().isEmpty() && s.tradeName(r.get("trade").trim()).isEmpty()) return fail(AccountApi.ERR, "行业不存在");
        if (!r.get("worklocation").trim().isEmpty() && s.cityText(r.get("worklocation").trim()).isEmpty()) return fail(AccountApi.ERR, "城市不存在");
        for (String k : WILL_FIELDS) {
            String v = r.get(k).trim();
            if (!v.isEmpty()) u.jobWill.put(k, v);
        }
        return ok();
    }

    /** NewActionNumberParam: user_id. Unread messages, followers since the list was last seen, visitors. */
    private JSONObject newActions(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        int messages = 0, follows = 0;
        for (Store.Msg m : s.messages) if (m.to.equals(u.id) && !m.read && !s.blocks.contains(u.id + ">" + m.from)) messages++;
        for (java.util.Map.Entry<String, Long> e : s.followTimes.entrySet()) {
            if (e.getKey().endsWith(">" + u.id) && e.getValue() > u.followsSeen) follows++;
        }
        Set<String> visitors = new HashSet<>();
        for (Store.Visit v : s.visits) if (v.viewee.equals(u.id)) visitors.add(v.viewer);
        JSONObject o = ok();
        o.put("follow_count", follows);
        o.put("match_count", 0);
        o.put("message_count", messages);
        o.put("visit_count", visitors.size());
        o.put("love_count", 0);
        return o;
    }

    private static String will(Store.User u, String k) {
        String v = u.jobWill.get(k);
        return v == null ? "" : v;
    }

    static String str(JSONObject o, String k) {
        String v = o.getString(k);
        return v == null ? "" : v;
    }

    static JSONObject byId(List<JSONObject> list, String key, String id) {
        for (JSONObject e : list) if (id.equals(e.getString(key))) return e;
        return null;
    }
}
