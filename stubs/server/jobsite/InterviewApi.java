// Stand-in for the app's job-site backend, written from the app's callers. This file: the online
// interview of view/position/InterViewActivity. A position's questionnaires (seed.json) are served
// one group at a time: an intro group (groupid "-1"), then each unanswered question group, then
// the end group (groupid "-2"), which moves the application to state 5 (awaiting review).
package jobsite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static jobsite.JobSiteServer.fail;
import static jobsite.JobSiteServer.ok;

final class InterviewApi {

    static final String END_TEXT = "您已完成本次在线面试，我们会尽快审核并通知您结果。";

    private final Store s;

    InterviewApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("bole/getqamessagea", this::next);
        srv.route("bole/sendqaa", this::answer);
    }

    /** {questionnaire, group} of every question group of the position, in order. */
    private List<JSONObject[]> groupsOf(JSONObject p) {
        List<JSONObject[]> all = new ArrayList<>();
        JSONArray ids = p.getJSONArray("questionnaires");
        if (ids == null) return all;
        for (Object id : ids) {
            JSONObject q = s.questionnaires.get(String.valueOf(id));
            if (q == null) continue;
            for (Object g : q.getJSONArray("groups")) all.add(new JSONObject[]{q, (JSONObject) g});
        }
        return all;
    }

    /**
     * InterViewParam: user_auth_id, password, stampie, position_id, start_questionnaire_id ("" on
     * the first call, then the intro's questionnaire_id), countofpage "1".
     */
    private JSONObject next(Req r) {
        Store.User u = PositionApi.auth(s, r, "user_auth_id");
        if (u == null) return PositionApi.authFail(s, r, "user_auth_id");
        JSONObject p = s.positions.get(r.get("position_id"));
        if (p == null) return fail(AccountApi.ERR, "职位不存在");
        String start = r.get("start_questionnaire_id");
        if (!start.isEmpty() && !s.questionnaires.containsKey(start)) return fail(AccountApi.ERR, "问卷不存在");
        return groupsAnswer(u, p, start.isEmpty() ? null : start);
    }

    /**
     * The next group for the user: the intro when start is null and groups remain, else the first
     * unanswered group from questionnaire start on, else the end group.
     */
    private JSONObject groupsAnswer(Store.User u, JSONObject p, String start) {
        Store.Track t = s.track(u.id, p.getString("position_id"));
        List<JSONObject[]> all = groupsOf(p);
        JSONArray out = new JSONArray();
        if (!all.isEmpty()) {
            JSONObject[] pending = null;
            boolean reached = start == null;
            for (JSONObject[] qg : all) {
                reached |= qg[0].getString("questionnaire_id").equals(start);
                if (reached && !t.answered.contains(qg[1].getString("groupid"))) {
                    pending = qg;
                    break;
                }
            }
            if (pending == null) {
                out.add(endGroup(all.get(all.size() - 1)[0], t));
                if (Store.num(t.state, 0) < 5) t.set("5");
            } else if (start == null) {
                out.add(introGroup(pending[0], t));
            } else {
                out.add(group(pending[0], pending[1], t));
            }
        }
        JSONObject o = ok();
        o.put("groups", out);
        o.put("total_count", String.valueOf(all.size()));
        o.put("count", String.valueOf(out.size()));
        Store.suffixes(o);
        return o;
    }

    private String created(Store.Track t) {
        return Store.time(t.applied != 0 ? t.applied : System.currentTimeMillis());
    }

    private JSONObject control(JSONObject q, Store.Track t, String id, String name, String text, String answertype,
                               JSONArray answers) {
        JSONObject item = new JSONObject(true);
        item.put("category", "");
        item.put("timelimit", "0");
        item.put("questionid", id);
        item.put("answertype", answertype);
        item.put("question_data", new JSONArray(java.util.Collections.singletonList(data(null, text))));
        item.put("answer_data", answers);
        JSONObject g = new JSONObject(true);
        g.put("group_name", name);
        g.put("groupid", id);
        g.put("questionnaire_id", q.getString("questionnaire_id"));
        g.put("level", "1");
        g.put("count", "1");
        g.put("create_time", created(t));
        g.put("ispublish", "Y");
        g.put("group_data", new JSONArray(java.util.Collections.singletonList(item)));
        return g;
    }

    /** Guide item with one "开始" button (answertype 6). */
    private JSONObject introGroup(JSONObject q, Store.Track t) {
        JSONObject start = data("1", "开始");
        return control(q, t, "-1", q.getString("name"), q.getString("intro"), "6",
                new JSONArray(java.util.Collections.singletonList(start)));
    }

    /** Closing text only (answertype 4 shows the question text; the client hides the input for "-2"). */
    private JSONObject endGroup(JSONObject q, Store.Track t) {
        return control(q, t, "-2", "面试结束", END_TEXT, "4", new JSONArray());
    }

    private JSONObject group(JSONObject q, JSONObject g, Store.Track t) {
        JSONArray items = new JSONArray();
        for (Object x : g.getJSONArray("items")) {
            JSONObject in = (JSONObject) x;
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"category", "timelimit", "questionid", "answertype"}) item.put(k, ProfileApi.str(in, k));
            JSONArray qs = new JSONArray(), as = new JSONArray();
            for (Object qd : in.getJSONArray("question_data")) qs.add(data(null, ((JSONObject) qd).getString("txt")));
            for (Object ad : in.getJSONArray("answer_data")) as.add(data(((JSONObject) ad).getString("answerid"), ((JSONObject) ad).getString("txt")));
            item.put("question_data", qs);
            item.put("answer_data", as);
            items.add(item);
        }
        JSONObject o = new JSONObject(true);
        o.put("group_name", g.getString("group_name"));
        o.put("groupid", g.getString("groupid"));
        o.put("questionnaire_id", q.getString("questionnaire_id"));
        o.put("level", g.getString("level"));
        o.put("count", String.valueOf(items.size()));
        o.put("create_time", created(t));
        o.put("ispublish", g.getString("ispublish"));
        o.put("group_data", items);
        return o;
    }

    /** QuestionData (answerid null) or AnswerData. */
    private static JSONObject data(String answerid, String txt) {
        JSONObject d = new JSONObject(true);
        if (answerid != null) d.put("answerid", answerid);
        d.put("txt", txt == null ? "" : txt);
        if (answerid != null) d.put("value", "");
        d.put("pic_id", "");
        d.put("pic", "");
        return d;
    }

    /**
     * SendMessageParam: user_auth_id, password, stampie, position_id, content = the answered
     * group (ContentInfo JSON), group, category, ispublish, msgtype "answer". Stores the answers
     * and answers with the next group.
     */
    private JSONObject answer(Req r) {
        Store.User u = PositionApi.auth(s, r, "user_auth_id");
        if (u == null) return PositionApi.authFail(s, r, "user_auth_id");
        JSONObject p = s.positions.get(r.get("position_id"));
        if (p == null) return fail(AccountApi.ERR, "职位不存在");
        JSONObject content;
        try {
            content = JSON.parseObject(r.get("content"));
        } catch (RuntimeException bad) {
            content = null;
        }
        if (content == null) return fail(AccountApi.ERR, "答案格式不正确");
        String groupId = content.getString("groupid");
        JSONObject[] asked = null;
        for (JSONObject[] qg : groupsOf(p)) if (qg[1].getString("groupid").equals(groupId)) asked = qg;
        if (asked == null) return fail(AccountApi.ERR, "题组不存在");
        Store.Track t = s.track(u.id, p.getString("position_id"));
        if (t.answered.add(groupId)) {
            JSONObject a = new JSONObject(true);
            a.put("groupid", groupId);
            a.put("questionnaire_id", asked[0].getString("questionnaire_id"));
            a.put("time", Store.time(System.currentTimeMillis()));
            a.put("content", content);
            t.answers.add(a);
        }
        return groupsAnswer(u, p, asked[0].getString("questionnaire_id"));
    }
}
