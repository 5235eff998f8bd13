// Stand-in for the app's job-site backend, written from the app's callers. This file: the message
// list and the chat (view/sociality/fragment/MessageAllFragment, view/sociality/ChatActivity and
// the screens that preload a chat before opening it).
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

final class MessageApi {

    private final Store s;

    MessageApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("user/getallmessages", this::conversations);
        srv.route("user/getallmessageofuser", this::chat);
        srv.route("user/sendmessage1", this::send);
    }

    /** ChatMessageInfo as seen by me (send_or_receive relative to me). */
    private JSONObject chatInfo(Store.Msg m, String me, String base) {
        JSONObject o = new JSONObject(true);
        o.put("msgid", m.id);
        o.put("toid", Integer.parseInt(m.to));
        o.put("fromid", Integer.parseInt(m.from));
        o.put("msgtype", m.type);
        o.put("time", Store.time(m.time));
        o.put("content", "");
        o.put("text", m.text);
        o.put("picture", m.picId.isEmpty() ? "" : Store.picUrl(base, m.picId));
        Store.suffixes(o);
        o.put("send_or_receive", m.from.equals(me) ? "send" : "receive");
        o.put("isReaded", m.read ? 1 : 0);
        Store.User from = s.user(m.from), to = s.user(m.to);
        o.put("from_unit_id", from == null ? "" : from.get("unit_id"));
        o.put("to_unit_id", to == null ? "" : to.get("unit_id"));
        return o;
    }

    private static String preview(Store.Msg m) {
        return "picture".equals(m.type) ? "[图片]" : m.text;
    }

    /**
     * MessageListParam: user_id, latitude, longitude, page_index, countofpage. One MessageInfo per
     * partner (not ones the user blocked): last message, its time, unread count; latest first.
     */
    private JSONObject conversations(Req r) {
        Store.User me = s.user(r.get("user_id"));
        if (me == null) return fail(AccountApi.ERR, "用户不存在");
        Store.locate(me, r.get("latitude"), r.get("longitude"));
        s.touch(me);
        Map<String, Store.Msg> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (Store.Msg m : s.messages) {
            String other = m.from.equals(me.id) ? m.to : m.to.equals(me.id) ? m.from : null;
            if (other == null || s.user(other) == null || s.blocks.contains(me.id + ">" + other)) continue;
            Store.Msg prev = last.get(other);
            if (prev == null || m.time > prev.time || m.time == prev.time && m.id > prev.id) last.put(other, m);
            if (m.to.equals(me.id) && !m.read) unread.merge(other, 1, Integer::sum);
        }
        List<Map.Entry<String, Store.Msg>> rows = new ArrayList<>(last.entrySet());
        rows.sort(Comparator.comparing((Map.Entry<String, Store.Msg> e) -> -e.getValue().time)
                .thenComparing(e -> -e.getValue().id));
        List<JSONObject> page = new ArrayList<>();
        for (Map.Entry<String, Store.Msg> e : Store.page(rows, r, 10)) {
            Store.User u = s.user(e.getKey());
            JSONObject info = s.userInfo(u, me, r.base());
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"user_id", "name", "location", "sex", "funcstate"}) o.put(k, info.get(k));
            o.put("picname", info.getString("headthumpic"));
            o.put("pic_id", info.getString("headpicid"));
            for (String k : new String[]{"userstate", "age", "personal_signature"}) o.put(k, info.get(k));
            o.put("lasttime", Store.time(e.getValue().time));
            o.put("distance", String.valueOf(info.getIntValue("distance")));
            for (String k : new String[]{"allpiccount", "boletype", "isaudited"}) o.put(k, info.get(k));
            o.put("message", preview(e.getValue()));
            o.put("msg_count", unread.getOrDefault(u.id, 0));
            page.add(o);
        }
        return Store.listAnswer("users", page, rows.size());
    }

    /**
     * ChatMessageListParam: user_id (peer), my_user_id, starttime, endtime, msgcount. With
     * starttime: the messages after it, oldest first. Otherwise the newest msgcount before endtime
     * (or now), newest first. Incoming messages returned are marked read.
     */
    private JSONObject chat(Req r) {
        Store.User me = s.user(r.get("my_user_id")), peer = s.user(r.get("user_id"));
        if (me == null || peer == null) return fail(AccountApi.ERR, "用户不存在");
        s.touch(me);
        List<Store.Msg> all = new ArrayList<>();
        for (Store.Msg m : s.messages) {
            if (m.from.equals(me.id) && m.to.equals(peer.id) || m.from.equals(peer.id) && m.to.equals(me.id)) all.add(m);
        }
        all.sort(Comparator.comparingLong((Store.Msg m) -> m.time).thenComparingInt(m -> m.id));
        int max = Store.num(r.get("msgcount"), 30);
        if (max <= 0) max = 30;
        long start = Store.parseTime(r.get("starttime")), end = Store.parseTime(r.get("endtime"));
        List<Store.Msg> picked = new ArrayList<>();
        if (start >= 0) {
            for (Store.Msg m : all) if (m.time / 1000 > start / 1000 && picked.size() < max) picked.add(m);
        } else {
            for (int i = all.size() - 1; i >= 0 && picked.size() < max; i--) {
                if (end < 0 || all.get(i).time / 1000 < end / 1000) picked.add(all.get(i));
            }
        }
        JSONArray out = new JSONArray();
        Store.Msg newest = null;
        for (Store.Msg m : picked) {
            out.add(chatInfo(m, me.id, r.base()));
            if (newest == null || m.time > newest.time || m.time == newest.time && m.id > newest.id) newest = m;
            if (m.to.equals(me.id)) m.read = true;
        }
        JSONObject o = ok();
        o.put("totalcount", all.size());
        o.put("messagecount", out.size());
        Store.suffixes(o);
        o.put("messages", out);
        if (newest != null) o.put("lastmsg", chatInfo(newest, me.id, r.base()));
        return o;
    }

    /**
     * SendChatMessageParam: user_id (to), my_user_id, msgtype "text" (text, URL-encoded) or
     * "picture" (multipart with the file part "picture"). Answers msgid, time and the stored message.
     */
    private JSONObject send(Req r) {
        Store.User me = s.user(r.get("my_user_id")), to = s.user(r.get("user_id"));
        if (me == null || to == null) return fail(AccountApi.ERR, "用户不存在");
        if (me == to) return fail(AccountApi.ERR, "不能给自己发消息");
        if (s.blocks.contains(to.id + ">" + me.id)) return fail(AccountApi.ERR, "对方已将你屏蔽，无法发送消息");
        if (s.blocks.contains(me.id + ">" + to.id)) return fail(AccountApi.ERR, "你已屏蔽对方，请先解除屏蔽");
        Store.locate(me, r.get("latitude"), r.get("longitude"));
        s.touch(me);
        String type = r.get("msgtype").isEmpty() ? "text" : r.get("msgtype");
        Store.Msg m;
        if ("picture".equals(type)) {
            Req.Part file = r.files.get("picture");
            if (file == null || file.data.length == 0) return fail(AccountApi.ERR, "图片为空");
            m = s.addMessage(me.id, to.id, type, "", s.addPic(me.id, "chat", file.data).id, System.currentTimeMillis());
        } else if ("text".equals(type)) {
            if (r.get("text").trim().isEmpty()) return fail(AccountApi.ERR, "消息内容不能为空");
            m = s.addMessage(me.id, to.id, type, r.get("text").trim(), "", System.currentTimeMillis());
        } else {
            return fail(AccountApi.ERR, "不支持的消息类型");
        }
        JSONObject o = ok();
        o.put("msgid", String.valueOf(m.id));
        o.put("time", Store.time(m.time));
        o.put("lastmsg", chatInfo(m, me.id, r.base()));
        return o;
    }
}
