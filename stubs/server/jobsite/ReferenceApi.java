// Stand-in for the app's job-site backend, written from the app's callers. This file: the reference
// lists (controller/CityListController, TradeListRequest, PositionTypeController, the skill list,
// view/home/fragment/TelePhoneFragment) and the agreement page (view/home/AgreementActivity).
package jobsite;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import static jobsite.JobSiteServer.ok;

final class ReferenceApi {

    private final Store s;

    ReferenceApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("system/citylist", r -> list("ver", s.cityVer, "citys", s.cities));
        srv.route("system/tradelist", r -> list("trade_ver", s.tradeVer, "trades", s.trades));
        srv.route("system/positionTypelist", r -> list("position_ver", s.positionVer, "positions", s.positionTypes));
        srv.route("system/skilllist", r -> list("ver", s.skillVer, "skills", s.skills));
        srv.route("sys/get_service_info", r -> {
            JSONObject info = new JSONObject(true);
            info.put("phone_number", new JSONArray(new java.util.ArrayList<>(s.servicePhones)));
            JSONObject o = ok();
            o.put("service_info", info);
            return o;
        });
        srv.raw("static/licence.html", r -> new JobSiteServer.Raw("text/html; charset=utf-8",
                LICENCE.getBytes(StandardCharsets.UTF_8)));
    }

    private static JSONObject list(String verKey, String ver, String listKey, JSONArray tree) {
        JSONObject o = ok();
        o.put(verKey, ver);
        o.put(listKey, tree);
        return o;
    }

    static final String LICENCE = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<title>用户服务协议</title></head><body>\n"
            + "<h2>用户服务协议</h2>\n"
            + "<p>本页面由测试用替身服务器提供，仅供开发和测试使用。</p>\n"
            + "<ol>\n"
            + "<li>您注册时提供的手机号、邮箱和个人资料仅保存在本服务器的内存中，服务器停止后即被清除。</li>\n"
            + "<li>请勿在本服务中填写真实的密码、简历或其他个人敏感信息。</li>\n"
            + "<li>本服务中的公司、职位和问卷均为示例数据，不构成任何招聘要约。</li>\n"
            + "<li>使用本服务即表示您同意以上条款。</li>\n"
            + "</ol>\n"
            + "</body></html>\n";
}
