// Stand-in for the app's job-site backend, written from the app's callers. This file: similar
// people (view/sociality/fragment/PeopleSimilarFragment), follow and the contact lists
// (PeopleInfoHeadTabController, FollowFans/FollowAttention/FollowFriendFragment) and blocking
// (OtherPeopleInfoActivity).
package jobsite;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static jobsite.JobSiteServer.fail;
import static jobsite.JobSiteServer.ok;

final class SocialApi {

    static final String[] BRIEF = {
            "user_id", "name", "birth", "personal_signature", "description", "headpicture", "headthumpic", "distance",
            "sex", "userstate", "allpiccount", "age", "boletype", "unit_name", "isaudited"};

    private final Store s;

    SocialApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("relation/searchpeople", this::similar);
        srv.route("relationship/follow", this::follow);
        srv.route("relationship/get_the_user_follow_me", r -> contacts(r, "fans"));
        srv.route("relationship/get_the_user_i_follow", r -> contacts(r, "following"));
        srv.route("user/get_friend_list", r -> contacts(r, "friends"));
        srv.route("user/block", this::block);
    }

    /** Shared paging answer of the people lists. */
    private static JSONObject people(List<JSONObject> page, int total, Req r) {
        JSONObject o = ok();
        o.put("users", new JSONArray(new ArrayList<Object>(page)));
        o.put("total_count", total);
        o.put("page_index", Math.max(0, Store.num(r.get("page_index"), 0)));
        o.put("countofpage", Store.num(r.get("countofpage"), page.size()));
        return o;
    }

    private int similarity(Store.User me, Store.User u) {
        int sc = 0;
        if (!me.get("trade").isEmpty() && me.get("trade").equals(u.get("trade"))) sc += 2;
        if (!me.get("job").isEmpty() && me.get("job").equals(u.get("job"))) sc += 2;
        String a = me.get("homelocation_num"), b = u.get("homelocation_num");
        if (!a.isEmpty() && a.equals(b)) sc += 2;
        else if (!a.isEmpty() && s.sameProvince(a, b)) sc += 1;
        return sc;
    }

    /**
     * PeopleSimilarParam: user_id, latitude, longitude, page_index, countofpage and optional
     * filters sex ("nan" | "nv" | "all"), startage/endage, trade, job, city, startwklifenum/
     * endwklifenum, userstate. UserBrief list, most similar then nearest first.
     */
    private JSONObject similar(Req r) {
        Store.User me = s.user(r.get("user_id"));
        if (me == null) return fail(AccountApi.ERR, "用户不存在");
        Store.locate(me, r.get("latitude"), r.get("longitude"));
        s.touch(me);
        int minAge = Store.num(r.get("startage"), -1), maxAge = Store.num(r.get("endage"), -1);
        int minLife = Store.num(r.get("startwklifenum"), -1), maxLife = Store.num(r.get("endwklifenum"), -1);
        String sex = r.get("sex"), state = r.get("userstate");
        List<JSONObject> found = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u == me || s.blockedEither(me.id, u.id)) continue;
            if (("nan".equals(sex) || "nv".equals(sex)) && !sex.equals(u.get("sex"))) continue;
            int age = Store.num(Store.age(u.get("birth")), -1);
            if (minAge >= 0 && (age < 0 || age < minAge) || maxAge >= 0 && (age < 0 || age > maxAge)) continue;
            int life = Store.num(u.get("workinglifenum"), -1);
            if (minLife >= 0 && (life < 0 || life < minLife) || maxLife >= 0 && (life < 0 || life > maxLife)) continue;
            if (!r.get("trade").isEmpty() && !Store.under(s.trades, "trade_num", r.get("trade"), u.get("trade"))) continue;
            if (!r.get("job").isEmpty() && !Store.under(s.positionTypes, "position_num", r.get("job"), u.get("job"))) continue;
            if (!r.get("city").isEmpty() && !Store.under(s.cities, "id", r.get("city"), u.get("homelocation_num"))) continue;
            JSONObject info = s.userInfo(u, me, r.base());
            if (("online".equals(state) || "offline".equals(state)) && !state.equals(info.getString("userstate"))) continue;
            JSONObject brief = new JSONObject(true);
            for (String k : BRIEF) brief.put(k, info.get(k));
            brief.put("_score", similarity(me, u));
            found.add(brief);
        }
        found.sort(Comparator.comparingInt((JSONObject b) -> -b.getIntValue("_score"))
                .thenComparingInt(b -> b.getIntValue("distance") == 0 ? Integer.MAX_VALUE : b.getIntValue("distance")));
        for (JSONObject b : found) b.remove("_score");
        return people(Store.page(found, r, 24), found.size(), r);
    }

    /** FollowParam: my_user_id, follow_user_id, addorremove "true" | "false". Answers the user followed. */
    private JSONObject follow(Req r) {
        Store.User me = s.user(r.get("my_user_id")), u = s.user(r.get("follow_user_id"));
        if (me == null || u == null) return fail(AccountApi.ERR, "用户不存在");
        if (me == u) return fail(AccountApi.ERR, "不能关注自己");
        Store.locate(me, r.get("latitude"), r.get("longitude"));
        boolean add = "true".equalsIgnoreCase(r.get("addorremove"));
        if (add && s.blockedEither(me.id, u.id)) return fail(AccountApi.ERR, "对方已屏蔽，无法关注");
        s.follow(me.id, u.id, add);
        JSONObject o = ok();
        o.put("user", s.userInfo(u, me, r.base()));
        return o;
    }

    /**
     * FollowListParam (encoded form): user_id, latitude, longitude, page_index, countofpage.
     * fans = who follows the user, following = whom the user follows, friends = both; newest
     * follow first. Listing the fans clears the new-follower count.
     */
    private JSONObject contacts(Req r, String kind) {
        Store.User me = s.user(r.get("user_id"));
        if (me == null) return fail(AccountApi.ERR, "用户不存在");
        Store.locate(me, r.get("latitude"), r.get("longitude"));
        List<Map.Entry<String, Long>> edges = new ArrayList<>();
        for (Map.Entry<String, Long> e : s.followTimes.entrySet()) {
            String[] ft = e.getKey().split(">");
            String other = "following".equals(kind) ? (ft[0].equals(me.id) ? ft[1] : null) : (ft[1].equals(me.id) ? ft[0] : null);
            if (other == null || s.user(other) == null || s.blockedEither(me.id, other)) continue;
            if ("friends".equals(kind) && !s.follows.contains(me.id + ">" + other)) continue;
            edges.add(new java.util.AbstractMap.SimpleEntry<>(other, e.getValue()));
        }
        edges.sort(Comparator.comparing((Map.Entry<String, Long> e) -> -e.getValue()));
        if ("fans".equals(kind)) me.followsSeen = System.currentTimeMillis();
        List<JSONObject> page = new ArrayList<>();
        for (Map.Entry<String, Long> e : Store.page(edges, r, 10)) page.add(s.userInfo(s.user(e.getKey()), me, r.base()));
        return people(page, edges.size(), r);
    }

    /** BlackListParam: user_id, blocked_user_id, addorremove "true" | "false", report "true" | "false". */
    private JSONObject block(Req r) {
        Store.User me = s.user(r.get("user_id")), u = s.user(r.get("blocked_user_id"));
        if (me == null || u == null) return fail(AccountApi.ERR, "用户不存在");
        if (me == u) return fail(AccountApi.ERR, "不能屏蔽自己");
        String edge = me.id + ">" + u.id;
        if ("true".equalsIgnoreCase(r.get("addorremove"))) {
            s.blocks.add(edge);
            if ("true".equalsIgnoreCase(r.get("report"))) s.reports.add(edge);
        } else {
            s.blocks.remove(edge);
        }
        return ok();
    }
}
