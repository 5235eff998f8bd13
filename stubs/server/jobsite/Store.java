// Stand-in for the app's job-site backend, written from the app's callers. This file: the in-memory
// state, seeded at start from seed.json (system property "jobsite.seed", default
// stubs/server/seed.json relative to the working directory), plus UserInfo rendering, the SMS
// codes, and the shared position / unit rendering and paging used
// by the list endpoints. Nothing is written to disk.
package jobsite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final long SMS_TTL_MS = 10 * 60 * 1000L;
    static final long ONLINE_MS = 30 * 60 * 1000L;

    /** UserInfo string fields kept as stored (codes and text as the client sent them). */
    static final String[] PROFILE_FIELDS = {
            "mobile", "name", "school", "schoolname", "favorite", "birth", "personal_signature", "job",
            "homelocation_num", "description", "live_info", "live_address", "child_info", "high", "weight",
            "body_info", "education", "education_num", "mothertongue", "otherlanguage", "skincolor",
            "haircolor", "eyecolor", "location", "worklocation", "eroticism", "sex", "trade", "income",
            "specialty", "workproperty", "employ_property", "employ_status", "workinglife", "workinglifenum",
            "issmoke", "isdrink", "accesspoint", "createtime", "updatetime", "hometown", "funcstate", "qq",
            "email", "weixin", "sinaweibo_userid", "tencentweibo_userid", "unit_id", "base_skill_list",
            "pro_skill_list", "edu_start_time", "edu_end_time", "edu_degree", "boletype", "isaudited",
            "mobile_verified"};

    static final class User {
        final String id;
        /** PROFILE_FIELDS values; absent means "". */
        final Map<String, String> f = new HashMap<>();
        /** md5hex (lower case) of every accepted spelling of the password. */
        final Set<String> pwd = new LinkedHashSet<>();
        String notiUserId = "", notiChannelId = "";
        boolean online;
        long lastSeen;
        Double lat, lon;
        /** Notification flags "1"/"0": message, follow, visitor, love, match. */
        final Map<String, String> settings = new LinkedHashMap<>();
        final List<JSONObject> educations = new ArrayList<>();
        final List<JSONObject> experiences = new ArrayList<>();
        /** Job will (JobWillData codes and texts as sent); absent means "". */
        final Map<String, String> jobWill = new LinkedHashMap<>();
        /** When the user last listed their followers (new-follower count). */
        long followsSeen;

        User(String id) {
            this.id = id;
            for (String k : new String[]{"message", "follow", "visitor", "love", "match"}) settings.put(k, "1");
        }

        String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }

        void set(String k, String v) {
            f.put(k, v == null ? "" : v);
        }
    }

    static final class Pic {
        final String id, owner, pictype;
        String lockstate = "0";
        final byte[] data;
        final long created;

        Pic(String id, String owner, String pictype, byte[] data, long created) {
            this.id = id;
            this.owner = owner;
            this.pictype = pictype;
            this.data = data;
            this.created = created;
        }
    }

    /**
     * One user's dealings with one position: the state code of config/PositionState2, the read
     * flag, the dated state history and the interview groups answered so far.
     */
    static final class Track {
        String state = "0";
        String readstate = "0";
        long applied, last;
        /** {time ms, state}, oldest first. */
        final List<Object[]> history = new ArrayList<>();
        final Set<String> answered = new LinkedHashSet<>();
        final List<JSONObject> answers = new ArrayList<>();

        void set(String newState) {
            last = System.currentTimeMillis();
            state = newState;
            history.add(new Object[]{last, newState});
        }
    }

    /** One chat message; picId is set for msgtype "picture". */
    static final class Msg {
        final int id;
        final String from, to, type, text, picId;
        final long time;
        boolean read;

        Msg(int id, String from, String to, String type, String text, String picId, long time) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.text = text;
            this.picId = picId;
            this.time = time;
        }
    }

    static final class Visit {
        final String viewer, viewee;
        final long time;

        Visit(String viewer, String viewee, long time) {
            this.viewer = viewer;
            this.viewee = viewee;
            this.time = time;
        }
    }

    static final class Sms {
        final String code;
        final long expires;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    // reference data
    JSONArray cities, trades, positionTypes, skills;
    String cityVer, tradeVer, positionVer, skillVer;
    final List<String> servicePhones = new ArrayList<>();

    // entities
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JSONObject> units = new LinkedHashMap<>();
    final Map<String, JSONObject> positions = new LinkedHashMap<>();
    final Map<String, JSONObject> questionnaires = new LinkedHashMap<>();
    final List<Pic> pics = new ArrayList<>();
    /** Directed edges "from>to". */
    final Set<String> follows = new HashSet<>();
    final Set<String> blocks = new HashSet<>();

    /** Follow edge "from>to" to the time it was made. */
    final Map<String, Long> followTimes = new HashMap<>();
    /** Block edges "user>blocked" that came with a report. */
    final Set<String> reports = new HashSet<>();
    /** Tracks by user + "|" + position. */
    final Map<String, Track> tracks = new HashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    /** Favourite position / unit ids per user, with the time added, oldest first. */
    final Map<String, LinkedHashMap<String, Long>> favPositions = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> favUnits = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> crashLogs = new ArrayList<>();
    /** Uploaded resume pages by user + "|" + source. */
    final Map<String, JSONObject> resumes = new LinkedHashMap<>();
    /** Latest app release: version, file, min_version, news[]. */
    JSONObject appVersion;
    private final Map<String, Long> counters = new HashMap<>();

    /** SMS codes by mobile + "|" + func, and the last code sent per mobile. */
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();

    private long nextUserId;
    private final SecureRandom random = new SecureRandom();

    static Path seedPath() {
        return Paths.get(System.getProperty("jobsite.seed", "stubs/server/seed.json"));
    }

    static Store load(Path seed) throws IOException {
        if (!Files.isRegularFile(seed)) {
            throw new IOException("seed file not found: " + seed.toAbsolutePath()
                    + " (run from the project root or set -Djobsite.seed=PATH)");
        }
        JSONObject o = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Feature.OrderedField);
        Store s = new Store();
        JSONObject ver = o.getJSONObject("versions");
        s.cityVer = ver.getString("city");
        s.tradeVer = ver.getString("trade");
        s.positionVer = ver.getString("position_type");
        s.skillVer = ver.getString("skill");
        s.cities = withLeaves(o.getJSONArray("cities"));
        s.trades = withLeaves(o.getJSONArray("trades"));
        s.positionTypes = withLeaves(o.getJSONArray("position_types"));
        s.skills = withLeaves(o.getJSONArray("skills"));
        for (Object p : o.getJSONArray("service_phones")) s.servicePhones.add(String.valueOf(p));
        for (Object u : o.getJSONArray("units")) s.units.put(((JSONObject) u).getString("unit_id"), (JSONObject) u);
        for (Object p : o.getJSONArray("positions")) s.positions.put(((JSONObject) p).getString("position_id"), (JSONObject) p);
        for (Object q : o.getJSONArray("questionnaires")) s.questionnaires.put(((JSONObject) q).getString("questionnaire_id"), (JSONObject) q);
        long maxId = 100000;
        for (Object x : o.getJSONArray("users")) {
            JSONObject j = (JSONObject) x;
            User u = new User(j.getString("user_id"));
            for (String k : PROFILE_FIELDS) if (j.containsKey(k)) u.set(k, j.getString(k));
            u.pwd.add(md5(j.getString("password")));
            if (j.containsKey("latitude")) {
                u.lat = j.getDouble("latitude");
                u.lon = j.getDouble("longitude");
            }
            JSONObject will = j.getJSONObject("jobwill");
            if (will != null) for (String k : will.keySet()) u.jobWill.put(k, will.getString(k));
            s.users.put(u.id, u);
            maxId = Math.max(maxId, Long.parseLong(u.id));
        }
        s.nextUserId = maxId + 1;
        s.appVersion = o.getJSONObject("app_version");
        for (Object f : o.getJSONArray("follows")) {
            JSONArray e = (JSONArray) f;
            s.follow(e.getString(0), e.getString(1), true);
        }
        for (Object m : o.getJSONArray("messages")) {
            JSONObject j = (JSONObject) m;
            Msg msg = s.addMessage(j.getString("from"), j.getString("to"), "text", j.getString("text"), "",
                    parseTime(j.getString("time")));
            msg.read = j.getBooleanValue("read");
        }
        return s;
    }

    /** Gives every tree node without children an empty "son" list (the client iterates son unchecked). */
    private static JSONArray withLeaves(JSONArray nodes) {
        for (Object n : nodes) {
            JSONObject node = (JSONObject) n;
            JSONArray son = node.getJSONArray("son");
            node.put("son", son == null ? new JSONArray() : withLeaves(son));
        }
        return nodes;
    }

    // ---- users ------------------------------------------------------------------------------

    User newUser() {
        User u = new User(String.valueOf(nextUserId++));
        users.put(u.id, u);
        return u;
    }

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users.values()) if (mobile.equals(u.get("mobile"))) return u;
        return null;
    }

    User userByEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (User u : users.values()) if (email.equalsIgnoreCase(u.get("email"))) return u;
        return null;
    }

    /** Accepts md5(md5(pw) + stampie) in either hex case, for any stored spelling of the password. */
    static boolean checkHash(User u, String hash, String stampie) {
        if (u == null || hash == null || hash.isEmpty()) return false;
        for (String inner : u.pwd) {
            if (md5(inner + stampie).equalsIgnoreCase(hash)
                    || md5(inner.toUpperCase() + stampie).equalsIgnoreCase(hash)) return true;
        }
        return false;
    }

    void touch(User u) {
        u.online = true;
        u.lastSeen = System.currentTimeMillis();
    }

    // ---- SMS --------------------------------------------------------------------------------

    /** A new 4-digit code: view/home/RegisterActivity checks the code as soon as 4 digits are typed. */
    String sendSms(String mobile, String func) {
        String code = String.format("%04d", random.nextInt(10_000));
        sms.put(mobile + "|" + func, new Sms(code, System.currentTimeMillis() + SMS_TTL_MS));
        lastSms.put(mobile, code);
        return code;
    }

    /** True if code is the unexpired code sent to mobile for func (func null = any func). It stays valid. */
    boolean checkSms(String mobile, String func, String code) {
        if (mobile == null || mobile.isEmpty() || code == null || code.isEmpty()) return false;
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Sms> e : sms.entrySet()) {
            boolean keyMatch = func == null ? e.getKey().startsWith(mobile + "|") : e.getKey().equals(mobile + "|" + func);
            if (keyMatch && e.getValue().code.equals(code) && e.getValue().expires > now) return true;
        }
        return false;
    }

    /** Drops a code once the request it authorised has succeeded. */
    void useSms(String mobile, String code) {
        sms.entrySet().removeIf(e -> e.getKey().startsWith(mobile + "|") && e.getValue().code.equals(code));
    }

    // ---- reference lookups ------------------------------------------------------------------

    /** "Province-City" for a city code (a province code gives "Province-Province"), else "". */
    String cityText(String code) {
        if (code == null || code.isEmpty()) return "";
        for (Object p : cities) {
            JSONObject prov = (JSONObject) p;
            if (code.equals(prov.getString("id"))) return prov.getString("name") + "-" + prov.getString("name");
            for (Object c : prov.getJSONArray("son")) {
                JSONObject city = (JSONObject) c;
                if (code.equals(city.getString("id"))) return prov.getString("name") + "-" + city.getString("name");
            }
        }
        return "";
    }

    static String treeName(JSONArray nodes, String idKey, String nameKey, String code) {
        if (code == null || code.isEmpty()) return "";
        for (Object n : nodes) {
            JSONObject node = (JSONObject) n;
            if (code.equals(node.getString(idKey))) return node.getString(nameKey);
            String s = treeName(node.getJSONArray("son"), idKey, nameKey, code);
            if (!s.isEmpty()) return s;
        }
        return "";
    }

    String tradeName(String code) {
        return treeName(trades, "trade_num", "trade_name", code);
    }

    String positionTypeName(String code) {
        return treeName(positionTypes, "position_num", "position_name", code);
    }

    String skillName(String code) {
        return treeName(skills, "skill_num", "skill_name", code);
    }

    // ---- ids, relations, tracks, messages -----------------------------------------------------

    /** Next numeric id of a kind ("experience", "pic", "msg", ...), starting at first. */
    String nextId(String kind, long first) {
        Long n = counters.get(kind);
        long id = n == null ? first : n;
        counters.put(kind, id + 1);
        return String.valueOf(id);
    }

    void follow(String from, String to, boolean add) {
        String edge = from + ">" + to;
        if (add) {
            if (follows.add(edge)) followTimes.put(edge, System.currentTimeMillis());
        } else {
            follows.remove(edge);
            followTimes.remove(edge);
        }
    }

    boolean blockedEither(String a, String b) {
        return blocks.contains(a + ">" + b) || blocks.contains(b + ">" + a);
    }

    /** The track of user on position, created in state "0" if there is none. */
    Track track(String userId, String positionId) {
        return tracks.computeIfAbsent(userId + "|" + positionId, k -> new Track());
    }

    Track peekTrack(User u, String positionId) {
        return u == null ? null : tracks.get(u.id + "|" + positionId);
    }

    Msg addMessage(String from, String to, String type, String text, String picId, long time) {
        Msg m = new Msg(Integer.parseInt(nextId("msg", 1)), from, to, type, text, picId, time);
        messages.add(m);
        return m;
    }

    Pic addPic(String owner, String pictype, byte[] data) {
        Pic p = new Pic(nextId("pic", 5001), owner, pictype, data, System.currentTimeMillis());
        pics.add(p);
        return p;
    }

    Pic pic(String id) {
        for (Pic p : pics) if (p.id.equals(id)) return p;
        return null;
    }

    /** Stores the position the client reports (both parse, not 0/0, not -1/-1: no fix); keeps the old one otherwise. */
    static void locate(User u, String lat, String lon) {
        if (u == null) return;
        try {
            double la = Double.parseDouble(lat.trim()), lo = Double.parseDouble(lon.trim());
            if (Math.abs(la) > 1e-6 && Math.abs(lo) > 1e-6 && Math.abs(la) <= 90 && Math.abs(lo) <= 180 && !(la == -1 && lo == -1)) {
                u.lat = la;
                u.lon = lo;
            }
        } catch (RuntimeException notANumber) {
            // keep the last known position
        }
    }

    // ---- positions and units ----------------------------------------------------------------

    static final String THUM = "_thum", SMALL = "_small", STANDARD = "_standard";

    static void suffixes(JSONObject o) {
        o.put("picthumsuffix", THUM);
        o.put("picsmallsuffix", SMALL);
        o.put("picstandardsuffix", STANDARD);
    }

    /** True if code is ancestor itself or lies below it in the tree. */
    static boolean under(JSONArray nodes, String idKey, String ancestor, String code) {
        if (ancestor == null || ancestor.isEmpty() || code == null || code.isEmpty()) return false;
        if (ancestor.equals(code)) return true;
        JSONObject node = find(nodes, idKey, ancestor);
        return node != null && find(node.getJSONArray("son"), idKey, code) != null;
    }

    static JSONObject find(JSONArray nodes, String idKey, String code) {
        for (Object n : nodes) {
            JSONObject node = (JSONObject) n;
            if (code.equals(node.getString(idKey))) return node;
            JSONObject in = find(node.getJSONArray("son"), idKey, code);
            if (in != null) return in;
        }
        return null;
    }

    /** True if two city codes share a province. */
    boolean sameProvince(String a, String b) {
        for (Object p : cities) {
            JSONObject prov = (JSONObject) p;
            String id = prov.getString("id");
            if (under(cities, "id", id, a) && under(cities, "id", id, b)) return true;
        }
        return false;
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static long parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.trim()).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Page page_index (from 0) of countofpage items; countofpage "" or bad gives def. */
    static <T> List<T> page(List<T> all, Req r, int def) {
        int size = num(r.get("countofpage"), def), index = Math.max(0, num(r.get("page_index"), 0));
        if (size <= 0) size = def;
        long from = (long) index * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** Listed answer: items of this page, count (page length), totalcount. */
    static JSONObject listAnswer(String key, List<JSONObject> page, int total) {
        JSONObject o = JobSiteServer.ok();
        o.put(key, new JSONArray(new ArrayList<Object>(page)));
        o.put("count", page.size());
        o.put("totalcount", total);
        return o;
    }

    boolean open(JSONObject p) {
        long close = parseTime(p.getString("closing_time"));
        return close < 0 || close > System.currentTimeMillis();
    }

    /** "low-high" as the app shows it; "0-0" is negotiable. */
    static String income(JSONObject p) {
        return num(p.getString("low_income"), 0) + "-" + num(p.getString("high_income"), 0);
    }

    String logoUrl(JSONObject unit, String base) {
        String logo = unit == null ? "" : unit.getString("logo");
        return logo == null || logo.isEmpty() || pic(logo) == null ? "" : picUrl(base, logo);
    }

    int distance(User viewer, JSONObject unit) {
        if (viewer == null || viewer.lat == null || unit == null || !unit.containsKey("latitude")) return 0;
        return (int) Math.round(metres(viewer.lat, viewer.lon, unit.getDoubleValue("latitude"), unit.getDoubleValue("longitude")));
    }

    boolean favourite(Map<String, LinkedHashMap<String, Long>> favs, User u, String id) {
        LinkedHashMap<String, Long> m = u == null ? null : favs.get(u.id);
        return m != null && m.containsKey(id);
    }

    /** PositionInfo as the lists bind it, with the viewer's state, read flag and distance. */
    JSONObject positionInfo(JSONObject p, User viewer, String base) {
        JSONObject unit = units.get(p.getString("unit_id"));
        Track t = peekTrack(viewer, p.getString("position_id"));
        JSONObject o = new JSONObject(true);
        o.put("position_id", p.getString("position_id"));
        o.put("position_name", p.getString("position_name"));
        o.put("unit_id", p.getString("unit_id"));
        o.put("unit_name", unit == null ? "" : unit.getString("unit_name"));
        o.put("new_count", num(p.getString("number"), 0));
        o.put("worklocation", cityText(p.getString("worklocation")));
        o.put("bonus", "");
        o.put("income", income(p));
        o.put("pic_id", unit == null ? "" : unit.getString("logo"));
        o.put("picname", logoUrl(unit, base));
        o.put("publish_time", p.getString("publish_time"));
        o.put("operation_time", t == null || t.last == 0 ? "" : time(t.last));
        o.put("collected", favourite(favPositions, viewer, p.getString("position_id")) ? "1" : "0");
        o.put("scale", unit == null ? "" : unit.getString("scale"));
        o.put("last_time", p.getString("closing_time"));
        o.put("distance", distance(viewer, unit));
        o.put("state", t == null ? "0" : t.state);
        o.put("readstate", t == null ? "0" : t.readstate);
        o.put("position_mode", "");
        return o;
    }

    /** A unit in the PositionInfo shape the company lists bind (new_count = open positions). */
    JSONObject unitItem(JSONObject unit, User viewer, String base) {
        int open = 0;
        for (JSONObject p : positions.values()) if (unit.getString("unit_id").equals(p.getString("unit_id")) && open(p)) open++;
        JSONObject o = new JSONObject(true);
        o.put("position_id", "");
        o.put("position_name", "");
        o.put("unit_id", unit.getString("unit_id"));
        o.put("unit_name", unit.getString("unit_name"));
        o.put("new_count", open);
        o.put("worklocation", cityText(unit.getString("worklocation")));
        o.put("bonus", "");
        o.put("income", "");
        o.put("pic_id", unit.getString("logo"));
        o.put("picname", logoUrl(unit, base));
        o.put("publish_time", "");
        o.put("operation_time", "");
        o.put("collected", favourite(favUnits, viewer, unit.getString("unit_id")) ? "1" : "0");
        o.put("scale", unit.getString("scale"));
        o.put("last_time", "");
        o.put("distance", distance(viewer, unit));
        o.put("state", "0");
        o.put("readstate", "1");
        o.put("position_mode", "");
        return o;
    }

    // ---- rendering --------------------------------------------------------------------------

    static String picUrl(String base, String picId) {
        return base + "pic/" + picId;
    }

    /** UserInfo as the client binds it; viewer-relative fields are computed for viewer (may be null). */
    JSONObject userInfo(User u, User viewer, String base) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.id);
        for (String k : PROFILE_FIELDS) o.put(k, u.get(k));
        o.put("age", age(u.get("birth")));
        o.put("job_name", positionTypeName(u.get("job")));
        o.put("trade_name", tradeName(u.get("trade")));
        o.put("homelocation", cityText(u.get("homelocation_num")));
        JSONObject unit = units.get(u.get("unit_id"));
        o.put("unit_name", unit == null ? "" : unit.getString("unit_name"));

        Pic head = null;
        JSONArray self = new JSONArray(), enterprise = new JSONArray();
        int count = 0;
        for (Pic p : pics) {
            if (!p.owner.equals(u.id)) continue;
            if ("head".equals(p.pictype)) {
                if (head == null || p.created >= head.created) head = p;
                continue;
            }
            JSONObject t = new JSONObject(true);
            t.put("pic", picUrl(base, p.id));
            t.put("lockstate", p.lockstate);
            t.put("pic_id", p.id);
            t.put("pictype", p.pictype);
            if ("self".equals(p.pictype)) self.add(t);
            else if ("enterprise".equals(p.pictype)) enterprise.add(t);
            count++;
        }
        o.put("headpicid", head == null ? "" : head.id);
        o.put("headpicture", head == null ? "" : picUrl(base, head.id));
        o.put("headthumpic", head == null ? "" : picUrl(base, head.id) + "_thum");
        o.put("livepic", new JSONArray());
        o.put("selfpic", self);
        o.put("enterprise", enterprise);
        o.put("allpiccount", String.valueOf(count));

        o.put("educations", new JSONArray(new ArrayList<>(u.educations)));
        o.put("experiences", new JSONArray(new ArrayList<>(u.experiences)));
        o.put("pro_skills", proSkills(u.get("pro_skill_list")));
        o.put("base_skills", baseSkills(u.get("base_skill_list")));

        boolean online = u.online && System.currentTimeMillis() - u.lastSeen < ONLINE_MS;
        o.put("userstate", online ? "online" : "offline");
        o.put("lasttime", u.lastSeen == 0 ? "" : time(u.lastSeen));

        int isfollow = 0;
        boolean blocked = false;
        int distance = 0;
        if (viewer != null && !viewer.id.equals(u.id)) {
            if (follows.contains(viewer.id + ">" + u.id)) isfollow += 1;
            if (follows.contains(u.id + ">" + viewer.id)) isfollow += 2;
            blocked = blocks.contains(viewer.id + ">" + u.id);
            if (viewer.lat != null && u.lat != null) distance = (int) Math.round(metres(viewer.lat, viewer.lon, u.lat, u.lon));
        }
        o.put("isfollow", isfollow);
        o.put("isfriend", isfollow == 3);
        o.put("isblocked", blocked ? "1" : "0");
        o.put("distance", distance);
        return o;
    }

    /** "name,months|name,months" to [{proskill_id, proskill_name, months}]. */
    static JSONArray proSkills(String list) {
        JSONArray a = new JSONArray();
        int i = 0;
        for (String item : list.split("\\|")) {
            if (item.trim().isEmpty()) continue;
            String[] nm = item.split(",", 2);
            JSONObject s = new JSONObject(true);
            s.put("proskill_id", String.valueOf(++i));
            s.put("proskill_name", nm[0].trim());
            s.put("months", nm.length > 1 ? nm[1].trim() : "");
            a.add(s);
        }
        return a;
    }

    /** Comma-separated skill codes to [{skill_num, skill_name}]. */
    JSONArray baseSkills(String list) {
        JSONArray a = new JSONArray();
        for (String code : list.split("[,|]")) {
            if (code.trim().isEmpty()) continue;
            JSONObject s = new JSONObject(true);
            s.put("skill_num", code.trim());
            s.put("skill_name", skillName(code.trim()));
            a.add(s);
        }
        return a;
    }

    static String age(String birth) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birth.trim()), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
