/*
 * Logs in to a resume site with Jsoup using cookies already gathered by an Android WebView, then
 * downloads the user's resume HTML. doRequest posts the username and the MD5-hashed password with
 * the WebView's cookies and checks the flag in the JSON reply. On success it rebuilds a Cookie
 * header from the CookieManager plus ten cookies taken from the login response. That header is
 * used to GET the resume list page, whose first div.float-left link is then fetched under the site
 * root. Each call returns a new SynResumeResult that carries the CookieManager, while response,
 * connection and cookies are instance fields shared between steps.
 */
package com.cyrevan.naren.view.resume.login;

import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.utils.crypto.Md5Utils;
import com.cyrevan.naren.view.resumesource.ResumeSite;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.UnsupportedMimeTypeException;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class LiepinLoginClient {
    private Connection.Response response;
    private Connection connection;
    private String cookies = "";

    /**
     * Builds a string of the login response's session cookies, each preceded by a semicolon, for
     * appending after the CookieManager string. It must run while response still holds the login
     * reply, and StringBuilder appends any missing cookie as the text null.
     */
    private String buildCookieSuffix() {
        StringBuilder builder = new StringBuilder();
        builder.append("; lt_auth=").append(response.cookie("lt_auth"));
        builder.append("; autologin=").append(response.cookie("autologin"));
        builder.append("; user_name=").append(response.cookie("user_name"));
        builder.append("; user_kind=").append(response.cookie("user_kind"));
        builder.append("; user_id=").append(response.cookie("user_id"));
        builder.append("; user_photo=").append(response.cookie("user_photo"));
        builder.append("; user_login=").append(response.cookie("user_login"));
        builder.append("; login_temp=").append(response.cookie("login_temp"));
        builder.append("; _ltu=").append(response.cookie("_ltu"));
        builder.append("; user_vip=").append(response.cookie("user_vip"));
        return builder.toString();
    }

    /**
     * Returns the href of the first link inside the first div.float-left, or an empty string when
     * there is no such div; a div without a link also yields an empty string from Jsoup's attr.
     */
    private String extractResumeLink(String html) {
        Document document = Jsoup.parse(html);
        Element element = document.select("div.float-left").first();
        return element != null ? element.select("a[href]").attr("href") : "";
    }

    /**
     * The password is sent as its MD5 hash with isMd5 set to 1; all other fields are fixed values.
     */
    private Map<String, String> buildLoginParams(String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("chk_remember_pwd", "on");
        params.put("user_login", username);
        params.put("layer_from", "wwwindex_rightbox_new");
        params.put("user_pwd", Md5Utils.getMD5(password));
        params.put("isMd5", "1");
        return params;
    }

    private Connection newConnection(String url) {
        Connection conn = Jsoup.connect(url);
        conn.header("Connection", "keep-alive");
        conn.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; Trident/7.0; rv:11.0) like Gecko");
        conn.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        return conn;
    }

    /**
     * Needs a CookieManager that already holds the site's cookies, because the login POST sends
     * the cookies stored for the LIEPIN URL. Flag 1 means logged in; flag -1 returns the server's
     * err text with code 2102; any other flag gives 2101. Network failures map to codes by
     * exception type.
     */
    public SynResumeResult doRequest(CookieManager cookieManager, String username, String password) {
        SynResumeResult result = new SynResumeResult();
        result.cookieManager = cookieManager;
        try {
            connection = newConnection(ResumeSite.LIEPIN_LOGIN_REQUEST.getValue());
            connection.header("Cookie", cookieManager.getCookie(ResumeSite.LIEPIN.getValue()));
            Map<String, String> params = buildLoginParams(username, password);
            response = connection.ignoreContentType(true).method(Connection.Method.POST)
                    .data(params).timeout(30 * 1000).execute();

            JSONObject jsonLogin = (JSONObject) JSON.parse(response.body());
            int code = jsonLogin.getIntValue("flag");
            if (code == 1) {
                // Here cookies are read for the login-request URL rather than the LIEPIN URL used
                // for the POST, and the login response's own cookies are added after them.
                cookies = cookieManager.getCookie(ResumeSite.LIEPIN_LOGIN_REQUEST.getValue())
                        + buildCookieSuffix();

                connection = newConnection(ResumeSite.LIEPIN_MYRESUME.getValue());
                connection.header("Cookie", cookies);
                response = connection.ignoreContentType(true)
                        .method(Connection.Method.GET).timeout(30 * 1000).execute();
                String resumeLink = extractResumeLink(response.body());
                // A list page without a resume link is reported as 2302.
                if (resumeLink.equals("")) {
                    result.code = 2302;
                } else {
                    // The extracted href is treated as a path under the site root.
                    connection = newConnection(ResumeSite.url("http://c.liepin.com") + extractResumeLink(response.body()));
                    connection.header("Cookie", cookies);
                    response = connection.ignoreContentType(true)
                            .method(Connection.Method.GET).timeout(30 * 1000).execute();
                    result.result = response.body();
                }
            } else if (code == -1) {
                result.result = jsonLogin.getString("err");
                result.code = 2102;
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
