// Stand-in for the app's job-site backend, written from the app's callers. This file: position and
// company search (view/search/SearchResultFragment, opened from SearchPositionActivity and, with
// admin_bole_id, from an HR's profile in view/sociality/OtherPeopleInfoActivity).
package jobsite;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static jobsite.JobSiteServer.fail;

final class SearchApi {

    private final Store s;

    SearchApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("user/searchposition", this::positions);
        srv.route("user/searchcompany", this::companies);
    }

    /** SearchPositionParam, position mode: user_id and the filters; open positions, newest or nearest first. */
    private JSONObject positions(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        Store.locate(u, r.get("latitude"), r.get("longitude"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : s.positions.values()) {
            JSONObject unit = s.units.get(p.getString("unit_id"));
            if (!s.open(p) || unit == null || s.blockedEither(u.id, p.getString("publisher"))) continue;
            if (!r.get("admin_bole_id").isEmpty() && !r.get("admin_bole_id").equals(p.getString("publisher"))) continue;
            if (!unitMatches(unit, r) || !positionMatches(p, r)) continue;
            if (!keywords(r, p.getString("position_name"), unit.getString("unit_name"), p.getString("position_description"),
                    s.positionTypeName(p.getString("position_type")))) continue;
            found.add(p);
        }
        if (byDistance(r)) found.sort(Comparator.comparingInt(p -> s.distance(u, s.units.get(p.getString("unit_id")))));
        else found.sort(Comparator.comparing((JSONObject p) -> p.getString("publish_time")).reversed());
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject p : Store.page(found, r, 15)) page.add(s.positionInfo(p, u, r.base()));
        return Store.listAnswer("positions", page, found.size());
    }

    /**
     * SearchPositionParam, company mode: user_auth_id, password, stampie and the filters. Position
     * filters (type, salary) keep units with at least one open position that passes them.
     */
    private JSONObject companies(Req r) {
        Store.User u = PositionApi.auth(s, r, "user_auth_id");
        if (u == null) return PositionApi.authFail(s, r, "user_auth_id");
        Store.locate(u, r.get("latitude"), r.get("longitude"));
        Store.User bole = s.user(r.get("admin_bole_id"));
        boolean positionFilter = !r.get("position_type").isEmpty() || !r.get("low_income").isEmpty() || !r.get("high_income").isEmpty();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject unit : s.units.values()) {
            String id = unit.getString("unit_id");
            if (!r.get("admin_bole_id").isEmpty() && (bole == null || !id.equals(bole.get("unit_id")))) continue;
            if (!unitMatches(unit, r)) continue;
            if (!r.get("trade").isEmpty() && !Store.under(s.trades, "trade_num", r.get("trade"), unit.getString("trade"))) continue;
            if (!r.get("worklocation").isEmpty() && !Store.under(s.cities, "id", r.get("worklocation"), unit.getString("worklocation"))) continue;
            if (!keywords(r, unit.getString("unit_name"), unit.getString("description"))) continue;
            if (positionFilter) {
                boolean any = false;
                for (JSONObject p : s.positions.values()) {
                    if (id.equals(p.getString("unit_id")) && s.open(p) && typeMatches(p, r) && salaryMatches(p, r)) any = true;
                }
                if (!any) continue;
            }
            found.add(unit);
        }
        if (byDistance(r)) found.sort(Comparator.comparingInt(unit -> s.distance(u, unit)));
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject unit : Store.page(found, r, 15)) page.add(s.unitItem(unit, u, r.base()));
        return Store.listAnswer("units", page, found.size());
    }

    private static boolean byDistance(Req r) {
        String b = r.get("by_distance").trim();
        return !b.isEmpty() && !"0".equals(b) && !"false".equalsIgnoreCase(b);
    }

    /** unit_scale (one code) and unit_type (a code or a comma list such as "1,2"); "" or "0" = any. */
    private static boolean unitMatches(JSONObject unit, Req r) {
        String scale = r.get("unit_scale").trim(), type = r.get("unit_type").trim();
        if (!scale.isEmpty() && !"0".equals(scale) && !scale.equals(unit.getString("scale"))) return false;
        return type.isEmpty() || "0".equals(type) || Arrays.asList(type.split("\\s*,\\s*")).contains(unit.getString("unittype"));
    }

    private boolean positionMatches(JSONObject p, Req r) {
        if (!r.get("trade").isEmpty() && !Store.under(s.trades, "trade_num", r.get("trade"), p.getString("trade"))) return false;
        if (!r.get("worklocation").isEmpty() && !Store.under(s.cities, "id", r.get("worklocation"), p.getString("worklocation"))) return false;
        return typeMatches(p, r) && salaryMatches(p, r);
    }

    private boolean typeMatches(JSONObject p, Req r) {
        return r.get("position_type").isEmpty() || Store.under(s.positionTypes, "position_num", r.get("position_type"), p.getString("position_type"));
    }

    /** low/high "" = any, "0"/"0" = negotiable only, else the ranges overlap (high "" = no upper bound). */
    private static boolean salaryMatches(JSONObject p, Req r) {
        String low = r.get("low_income").trim(), high = r.get("high_income").trim();
        int plo = Store.num(p.getString("low_income"), 0), phi = Store.num(p.getString("high_income"), 0);
        if (low.isEmpty() && high.isEmpty()) return true;
        boolean negotiable = plo == 0 && phi == 0;
        if ("0".equals(low) && "0".equals(high)) return negotiable;
        long lo = Store.num(low, 0), hi = high.isEmpty() ? Long.MAX_VALUE : Store.num(high, Integer.MAX_VALUE);
        return !negotiable && plo <= hi && phi >= lo;
    }

    /** Every whitespace-separated keyword occurs in one of the texts (case-insensitive). */
    private static boolean keywords(Req r, String... texts) {
        for (String word : r.get("keywords").trim().toLowerCase().split("\\s+")) {
            if (word.isEmpty()) continue;
            boolean hit = false;
            for (String t : texts) if (t != null && t.toLowerCase().contains(word)) hit = true;
            if (!hit) return false;
        }
        return true;
    }
}
