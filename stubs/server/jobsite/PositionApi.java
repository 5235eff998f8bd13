// Stand-in for the app's job-site backend, written from the app's callers. This file: the position
// endpoints (view/frame/fragment/NewOpportunityFragment, ProfilePostionFragment,
// ProfilePostionCollectFragment, ProfileUnitCollectFragment, view/position/PositionDetailActivity,
// ProfileFragment's fitness test, view/search/SearchResultFragment's collect buttons). States,
// colours and texts follow config/PositionState2.
package jobsite;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static jobsite.JobSiteServer.fail;
import static jobsite.JobSiteServer.ok;

final class PositionApi {

    /** config/PositionState2 by state code: {colour without '#', detail text}. */
    static final String[][] STATES = {
            {"", "试试该职位"},
            {"EE5F45", "已申请了该职位，立即进入在线考评"},
            {"8E908F", "你对该职位没兴趣"},
            {"8E908F", "已经从用户列表中删除"},
            {"8E908F", "HR认为您不适合该职位"},
            {"FFA200", "已完成在线面试，等待审核"},
            {"8E908F", "HR已获取您的联系方式"},
            {"8E908F", "该职位已被取消"},
            {"00BAFF", "该职位已招满"}};

    static final String TIME_COLOUR = "8E908F";

    private final Store s;

    PositionApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("user/get_naren_push_positions", this::newOpportunities);
        srv.route("bole/get_all_actions", this::myPositions);
        srv.route("user/user_get_position_details", this::detail);
        srv.route("user/dealposition", this::deal);
        srv.route("user/get_position_action_history", this::history);
        srv.route("user/collect_position", this::collectPosition);
        srv.route("user/collect_unit", this::collectUnit);
    }

    /** The user named by key whose password hash checks out, or null. */
    static Store.User auth(Store s, Req r, String key) {
        Store.User u = s.user(r.get(key));
        return u != null && Store.checkHash(u, r.get("password"), r.get("stampie")) ? u : null;
    }

    static JSONObject authFail(Store s, Req r, String key) {
        return s.user(r.get(key)) == null ? fail(AccountApi.ERR, "用户不存在") : fail(AccountApi.ERR_AUTH, "身份验证失败，请重新登录");
    }

    /** Salary range of a job-will text such as "4001-6000元/月", "1000元以下/月", "25000元以上/月"; null = any. */
    static long[] willSalary(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)(?:-(\\d+))?").matcher(text);
        if (!m.find()) return null;
        long a = Long.parseLong(m.group(1));
        if (m.group(2) != null) return new long[]{a, Long.parseLong(m.group(2))};
        return text.contains("以下") ? new long[]{0, a} : new long[]{a, Long.MAX_VALUE};
    }

    /** How well an open position fits the user's job will (profile trade/job when the will has none). */
    private int score(Store.User u, JSONObject p) {
        String trade = will(u, "trade", "trade"), where = will(u, "worklocation", "worklocation");
        int sc = 0;
        if (Store.under(s.trades, "trade_num", trade, p.getString("trade"))) sc += 3;
        else if (!parentTrade(trade).isEmpty() && parentTrade(trade).equals(parentTrade(p.getString("trade")))) sc += 1;
        String[] jobs = {will(u, "job1", "job"), u.jobWill.getOrDefault("job2", ""), u.jobWill.getOrDefault("job3", "")};
        for (String j : jobs) {
            if (Store.under(s.positionTypes, "position_num", j, p.getString("position_type"))) {
                sc += 4;
                break;
            }
        }
        String loc = p.getString("worklocation");
        if (Store.under(s.cities, "id", where, loc)) sc += 2;
        else if (!where.isEmpty() && s.sameProvince(where, loc)) sc += 1;
        long[] want = willSalary(u.jobWill.getOrDefault("income", ""));
        long lo = Store.num(p.getString("low_income"), 0), hi = Store.num(p.getString("high_income"), 0);
        if (want != null && hi > 0 && lo <= want[1] && hi >= want[0]) sc += 1;
        return sc;
    }

    private String parentTrade(String code) {
        for (Object t : s.trades) {
            JSONObject top = (JSONObject) t;
            if (Store.under(s.trades, "trade_num", top.getString("trade_num"), code)) return top.getString("trade_num");
        }
        return "";
    }

    private static String will(Store.User u, String willKey, String profileKey) {
        String v = u.jobWill.get(willKey);
        return v == null || v.isEmpty() ? u.get(profileKey) : v;
    }

    /** NewOpportunityParam: user_auth_id, page_index, countofpage, password, stampie. */
    private JSONObject newOpportunities(Req r) {
        Store.User u = auth(s, r, "user_auth_id");
        if (u == null) return authFail(s, r, "user_auth_id");
        List<JSONObject> open = new ArrayList<>();
        Map<JSONObject, Integer> scores = new LinkedHashMap<>();
        for (JSONObject p : s.positions.values()) {
            Store.Track t = s.peekTrack(u, p.getString("position_id"));
            if (!s.open(p) || t != null && ("2".equals(t.state) || "3".equals(t.state))) continue;
            if (s.blockedEither(u.id, p.getString("publisher"))) continue;
            open.add(p);
            scores.put(p, score(u, p));
        }
        open.sort(Comparator.comparing((JSONObject p) -> -scores.get(p))
                .thenComparing(p -> p.getString("publish_time"), Comparator.reverseOrder()));
        return positionPage(open, u, r);
    }

    private JSONObject positionPage(List<JSONObject> all, Store.User u, Req r) {
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject p : Store.page(all, r, 15)) page.add(s.positionInfo(p, u, r.base()));
        return Store.listAnswer("positions", page, all.size());
    }

    /** PositionListParam: user_id, latitude, longitude, page_index, countofpage. Positions acted on, latest first. */
    private JSONObject myPositions(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        Store.locate(u, r.get("latitude"), r.get("longitude"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject p : s.positions.values()) {
            Store.Track t = s.peekTrack(u, p.getString("position_id"));
            if (t != null && !t.state.isEmpty() && !"0".equals(t.state) && !"-1".equals(t.state) && !"3".equals(t.state)) mine.add(p);
        }
        mine.sort(Comparator.comparing((JSONObject p) -> -s.peekTrack(u, p.getString("position_id")).last));
        return positionPage(mine, u, r);
    }

    /** PositionDetailParam: user_id, position_id. Marks the position read for the user. */
    private JSONObject detail(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        JSONObject p = s.positions.get(r.get("position_id"));
        if (p == null) return fail(AccountApi.ERR, "职位不存在");
        JSONObject unit = s.units.get(p.getString("unit_id"));
        Store.Track t = s.track(u.id, p.getString("position_id"));
        t.readstate = "1";
        JSONObject d = new JSONObject(true);
        d.put("postion_id", p.getString("position_id"));
        d.put("position_name", p.getString("position_name"));
        d.put("position_type", p.getString("position_type"));
        d.put("position_type_name", s.positionTypeName(p.getString("position_type")));
        d.put("unit_name", unit == null ? "" : unit.getString("unit_name"));
        d.put("unit_scale", unit == null ? "" : unit.getString("scale"));
        d.put("unit_logo", s.logoUrl(unit, r.base()));
        d.put("benefit", p.getString("benefit"));
        d.put("unit_id", p.getString("unit_id"));
        d.put("new_count", String.valueOf(Store.num(p.getString("number"), 0)));
        d.put("number", p.getString("number"));
        d.put("citynum", p.getString("worklocation"));
        d.put("worklocation", s.cityText(p.getString("worklocation")));
        d.put("income", Store.income(p));
        d.put("description", p.getString("position_description"));
        d.put("position_require", p.getString("position_requirement"));
        d.put("position_requirement", p.getString("position_requirement"));
        d.put("position_requirement_text", p.getString("position_requirement"));
        d.put("picname", s.logoUrl(unit, r.base()));
        d.put("pic_id", unit == null ? "" : unit.getString("logo"));
        d.put("publish_time", p.getString("publish_time"));
        d.put("closing_time", p.getString("closing_time"));
        d.put("state", t.state);
        Store.User hr = s.user(p.getString("publisher"));
        if (hr != null) {
            JSONObject bole = new JSONObject(true);
            bole.put("user", s.userInfo(hr, u, r.base()));
            Store.suffixes(bole);
            d.put("bole_user_info", bole);
        }
        d.put("unit_location", unit == null ? "" : unit.getString("location"));
        d.put("unit_longitude", unit == null ? "" : unit.getString("longitude"));
        d.put("unit_latitude", unit == null ? "" : unit.getString("latitude"));
        d.put("unit_email", unit == null ? "" : unit.getString("email"));
        d.put("unit_tel", unit == null ? "" : unit.getString("tel"));
        d.put("position_description", p.getString("position_description"));
        d.put("unit_description", unit == null ? "" : unit.getString("description"));
        d.put("collected", s.favourite(s.favPositions, u, p.getString("position_id")) ? "1" : "0");
        d.put("unit_collected", s.favourite(s.favUnits, u, p.getString("unit_id")) ? "1" : "0");
        d.put("low_workage", p.getString("low_workage"));
        d.put("trade_name", s.tradeName(p.getString("trade")));
        d.put("education", p.getString("education"));
        JSONObject o = ok();
        o.put("position", d);
        return o;
    }

    /**
     * DealWithPositionParam: user_id, position_id, operation "1" apply / "2" not interested /
     * "3" delete. Applying again while an application is under way keeps its state.
     */
    private JSONObject deal(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        JSONObject p = s.positions.get(r.get("position_id"));
        if (p == null) return fail(AccountApi.ERR, "职位不存在");
        String op = r.get("operation");
        Store.Track t = s.track(u.id, p.getString("position_id"));
        if ("1".equals(op)) {
            if (!s.open(p)) return fail(AccountApi.ERR, "该职位已截止");
            if (s.blockedEither(u.id, p.getString("publisher"))) return fail(AccountApi.ERR, "无法申请该职位");
            if (Store.num(t.state, 0) == 0 || "2".equals(t.state) || "3".equals(t.state)) {
                t.set("1");
                t.applied = t.last;
            }
        } else if ("2".equals(op) || "3".equals(op)) {
            if (!op.equals(t.state)) t.set(op);
        } else {
            return fail(AccountApi.ERR, "未知操作");
        }
        t.readstate = "1";
        JSONObject o = ok();
        o.put("state", t.state);
        o.put("last_time", t.last == 0 ? "" : Store.time(t.last));
        return o;
    }

    /** PositionActionHistoryParam: user_auth_id, password, stampie, position_id. Newest first. */
    private JSONObject history(Req r) {
        Store.User u = auth(s, r, "user_auth_id");
        if (u == null) return authFail(s, r, "user_auth_id");
        if (!s.positions.containsKey(r.get("position_id"))) return fail(AccountApi.ERR, "职位不存在");
        Store.Track t = s.peekTrack(u, r.get("position_id"));
        JSONArray list = new JSONArray();
        if (t != null) {
            for (int i = t.history.size() - 1; i >= 0; i--) {
                Object[] h = t.history.get(i);
                int code = Store.num((String) h[1], 0);
                if (code <= 0 || code >= STATES.length) continue;
                JSONObject e = new JSONObject(true);
                e.put("color", STATES[code][0]);
                e.put("color_time", TIME_COLOUR);
                e.put("discription", STATES[code][1]);
                e.put("time", Store.time((Long) h[0]));
                list.add(e);
            }
        }
        JSONObject o = ok();
        o.put("history", list);
        o.put("count", list.size());
        return o;
    }

    /**
     * FavoritePositionListParam: user_auth_id, password, stampie, position_id, operation "list" |
     * "add" | "del", page_index, countofpage. Every operation answers with the (new) list page.
     */
    private JSONObject collectPosition(Req r) {
        Store.User u = auth(s, r, "user_auth_id");
        if (u == null) return authFail(s, r, "user_auth_id");
        JSONObject bad = collect(s.favPositions, u, r.get("operation"), r.get("position_id"), s.positions.containsKey(r.get("position_id")), "职位不存在");
        if (bad != null) return bad;
        List<JSONObject> all = new ArrayList<>();
        for (String id : newestFirst(s.favPositions, u)) all.add(s.positions.get(id));
        return positionPage(all, u, r);
    }

    /** FavoriteUnitListParam: as collect_position with unit_id; units are PositionInfo-shaped. */
    private JSONObject collectUnit(Req r) {
        Store.User u = auth(s, r, "user_auth_id");
        if (u == null) return authFail(s, r, "user_auth_id");
        JSONObject bad = collect(s.favUnits, u, r.get("operation"), r.get("unit_id"), s.units.containsKey(r.get("unit_id")), "公司不存在");
        if (bad != null) return bad;
        List<JSONObject> all = new ArrayList<>();
        for (String id : newestFirst(s.favUnits, u)) all.add(s.units.get(id));
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject unit : Store.page(all, r, 15)) page.add(s.unitItem(unit, u, r.base()));
        return Store.listAnswer("units", page, all.size());
    }

    /** Applies add / del to the user's favourites; null when done, else the error answer. */
    private static JSONObject collect(Map<String, LinkedHashMap<String, Long>> favs, Store.User u, String op,
                                      String id, boolean exists, String missing) {
        LinkedHashMap<String, Long> mine = favs.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if ("add".equals(op)) {
            if (!exists) return fail(AccountApi.ERR, missing);
            mine.putIfAbsent(id, System.currentTimeMillis());
        } else if ("del".equals(op)) {
            mine.remove(id);
        } else if (!"list".equals(op) && !op.isEmpty()) {
            return fail(AccountApi.ERR, "未知操作");
        }
        return null;
    }

    private static List<String> newestFirst(Map<String, LinkedHashMap<String, Long>> favs, Store.User u) {
        List<String> ids = new ArrayList<>(favs.getOrDefault(u.id, new LinkedHashMap<>()).keySet());
        java.util.Collections.reverse(ids);
        return ids;
    }
}
