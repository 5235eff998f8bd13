/*
 * Logs in to a resume site with Jsoup using a WebView's cookies, handles the site's
 * verification-code flow, and downloads the user's resume HTML. doRequest posts the credentials
 * with a verification key and code and reads StatusCode from the JSON reply. On 200 it turns the
 * reply's cookies array into ZhilianCookie objects, and the first two of them extend the
 * CookieManager string. With that header it loads the resume list page, takes the first link and
 * fetches it under the preview URL. Status 210, 600 or 601 leads to fetchVerifyCode or an error
 * code, depending on NeedVerifyCode and the description text.
 */
package com.cyrevan.naren.view.resume.login;

import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.view.resumesource.ResumeSite;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.UnsupportedMimeTypeException;
import org.jsoup.nodes.Document;

public class ZhilianLoginClient {
    private Connection.Response response;
    private Connection connection;
    /**
     * Holds the Cookie header built after a successful login; it is reused for both resume
     * requests.
     */
    private String cookieHeader = "";

    /**
     * Starts with a separator so it can be appended straight after the CookieManager string. Only
     * the first two entries are used, so the list must hold at least two; for a=1 and b=2 it
     * returns ; a=1; b=2;.
     */
    private String buildCookieHeader(List<ZhilianCookie> cookieList) {
        StringBuilder cookie = new StringBuilder().append("; ");
        cookie.append(cookieList.get(0).name).append("=").append(cookieList.get(0).value).append("; ");
        cookie.append(cookieList.get(1).name).append("=").append(cookieList.get(1).value).append(";");
        return cookie.toString();
    }

    /**
     * Returns an empty string when the page shows a div.errormsg. Otherwise it returns the href of
     * the first link that has one, or an empty string when no link has an href.
     */
    private String extractResumeLink(Connection.Response response) {
        Document document = Jsoup.parse(response.body());
        if (document.select("div.errormsg").first() != null) {
            return "";
        } else {
            return document.select("a[href]").attr("href");
        }
    }

    private Map<String, String> buildLoginParams(String username, String password, String vKey, String vCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", username);
        params.put("pwd", password);
        params.put("vKey", vKey);
        // An empty code is sent as the literal text undefined; a first attempt, where both vKey
        // and vCode are empty, goes out this way.
        if ("".equals(vCode)) {
            params.put("vCode", "undefined");
        } else {
            params.put("vCode", vCode);
        }
        return params;
    }

    private Connection newConnection(String url) {
        Connection conn = Jsoup.connect(url);
        conn.header("Connection", "keep-alive");
        conn.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) " +
                "Chrome/45.0.2454.85 Safari/537.36");
        conn.header("Accept", "text/html, application/xhtml+xml, image/jxr, */*");
        return conn;
    }

    /**
     * Requests fresh verification data with the login-page cookies and stores the reply's r field
     * in result.result; the caller sets the code. An IOException propagates to doRequest's
     * handlers.
     */
    private void fetchVerifyCode(CookieManager cookieManager, SynResumeResult result) throws IOException {
        connection = newConnection(ResumeSite.ZHILIAN_VCODE.getValue());
        connection.header("Accept", "application/json");
        connection.header("Cookie", cookieManager.getCookie(ResumeSite.ZHILIAN_LOGININDEXT.getValue()));
        response = connection.ignoreContentType(true)
                .method(Connection.Method.POST).timeout(30 * 1000).execute();
        result.result = JSON.parseObject(response.body()).getString("r");
    }

    /**
     * vKey and vCode are empty on the first attempt and carry the user's answer on retries. The
     * result code tells the caller which branch was taken, and the caller holds the CookieManager
     * through the result for the next try.
     */
    public SynResumeResult doRequest(CookieManager cookieManager, String username, String password, String vKey, String vCode) {
        SynResumeResult result = new SynResumeResult();
        result.cookieManager = cookieManager;
        try {
            connection = newConnection(ResumeSite.ZHILIAN_LOGIN_REQUEST.getValue());
            connection.header("Accept", "application/json");
            // The POST sends the cookies stored for ZHILIAN_LOGININDEXT, the page the WebView
            // loads before the sync starts.
            connection.header("Cookie", cookieManager.getCookie(ResumeSite.ZHILIAN_LOGININDEXT.getValue()));
            Map<String, String> params = buildLoginParams(username, password, vKey, vCode);
            response = connection.ignoreContentType(true).method(Connection.Method.POST)
                    .timeout(30 * 1000).data(params).execute();

            JSONObject jsonLogin = JSON.parseObject(response.body());
            int code = jsonLogin.getIntValue("StatusCode");
            if (code == 200) {
                List<ZhilianCookie> cookieList = new ArrayList<>();
                JSONArray jsonCookies = jsonLogin.getJSONArray("cookies");
                for (int i = 0; i < jsonCookies.size(); i++) {
                    ZhilianCookie cookie = new ZhilianCookie();
                    JSONObject object = jsonCookies.getJSONObject(i);
                    cookie.name = object.getString("Name");
                    cookie.value = object.getString("Value");
                    cookieList.add(cookie);
                }
                // After login, cookies are read for the login-request URL, unlike the login-page
                // URL used for the POST.
                cookieHeader = cookieManager.getCookie(ResumeSite.ZHILIAN_LOGIN_REQUEST.getValue())
                        + buildCookieHeader(cookieList);

                connection = newConnection(ResumeSite.ZHILIAN_MYRESUME.getValue());
                connection.header("Cookie", cookieHeader);
                response = connection.ignoreContentType(true)
                        .method(Connection.Method.GET).timeout(30 * 1000).execute();
                // An error page or a missing link gives 2302. A link that already starts with the
                // preview URL gives 2333 and is not fetched. Any other link is appended to the
                // preview URL and fetched.
                if (extractResumeLink(response).equals("")) {
                    result.code = 2302;
                } else if (extractResumeLink(response).startsWith(ResumeSite.ZHILIAN_RESUMEPREVIEW.getValue())) {
                    result.code = 2333;
                } else {
                    connection = newConnection(ResumeSite.ZHILIAN_RESUMEPREVIEW.getValue() + extractResumeLink(response));
                    connection.header("Cookie", cookieHeader);
                    response = connection.ignoreContentType(true)
                            .method(Connection.Method.GET).timeout(30 * 1000).execute();
                    result.result = response.body();
                }
            } else if (code == 210 || code == 600 || code == 601) {
                boolean needCode = jsonLogin.getBoolean("NeedVerifyCode");
                String desc = jsonLogin.getString("StatusDescription");
                // When a code is required, an empty vKey marks a first attempt, so a code is
                // fetched and 2100 returned. A re-enter message after a key was sent fetches a new
                // code with 21001, and anything else is 2102.
                if (needCode) {
                    if ("".equals(vKey)) {
                        fetchVerifyCode(cookieManager, result);
                        result.code = 2100;
                    } else if ("请重新输入验证码".equals(desc)) {
                        fetchVerifyCode(cookieManager, result);
                        result.code = 21001;
                    } else {
                        result.code = 2102;
                    }
                } else {
                    // When no code is required, the too-frequent message is told apart as 21021
                    // from all other failures, which get 2102.
                    if ("操作过于频繁，请稍后再试".equals(desc)) {
                        result.code = 21021;
                    } else {
                        result.code = 2102;
                    }
                }
            } else {
                result.code = 2101;
            }
        } catch (MalformedURLException muRLException) {
            result.code = 2103;
        } catch (HttpStatusException hsException) {
            result.code = 2104;
        } catch (UnsupportedMimeTypeException usmTEException) {
            result.code = 2105;
        } catch (SocketTimeoutException stException) {
            result.code = 2109;
        } catch (UnknownHostException uhException) {
            result.code = 2107;
        } catch (IOException ioException) {
            result.code = 2106;
        }
        return result;
    }
}
