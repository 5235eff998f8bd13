/*
 * Logs in to a job site over HTTP with Jsoup and fetches the signed-in user's resume HTML,
 * returned inside a SynResumeResult. requestIndex first GETs the JOB_MYRESUME page without cookies
 * only to collect four session cookies, joins them into a Cookie header and hands that to
 * doRequest. doRequest POSTs the credentials and reads a JSON status. On success it chains two
 * more GETs: the resume list page, whose first section id yields the resume id, then the preview
 * page for that id. The response, connection, cookie header and result are instance fields that
 * each step overwrites, so calls on one instance must not overlap.
 */
package com.cyrevan.naren.view.resume.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrevan.naren.model.SynResumeResult;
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

public class JobLoginClient {
    /**
     * Holds the last response received; extractResumeId reads this body, so it must hold the
     * resume list page whenever that method is called.
     */
    private Connection.Response response;
    private Connection connection;
    /**
     * One result object is created per client, filled by doRequest and returned by both public
     * methods; a field set by an earlier call, such as code, stays until a later call overwrites
     * it.
     */
    private SynResumeResult result = new SynResumeResult();
    private String cookieHeader;

    /**
     * Takes the id attribute of the first section element in the last response and keeps only the
     * text after its last underscore, so an id of resume_123 gives 123 and an id with no
     * underscore is returned whole. Returns an empty string when there is no section or its id is
     * empty, which doRequest treats as no resume.
     */
    private String extractResumeId() {
        String id = "";
        Document document = Jsoup.parse(response.body());
        Element element = document.select("section").first();
        if (element != null && !element.attr("id").equals("")) {
            id = element.attr("id");
            id = id.substring(id.lastIndexOf("_") + 1, id.length());
        }
        return id;
    }

    /**
     * Joins the four index-page cookies in a fixed order; because plain string concatenation is
     * used, a null argument appears as the text null.
     */
    private String buildCookieHeader(String guid, String usign, String partner, String msearch) {
        return "guid=" + guid + "; usign=" + usign + "; partner=" + partner + "; msearch=" + msearch;
    }

    /**
     * Builds the form fields for the login POST; autologin is always sent as 1.
     */
    private Map<String, String> buildLoginParams(String username, String password, String veryCode) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("verifycode", veryCode);
        params.put("autologin", "1");
        return params;
    }

    /**
     * Creates a Jsoup connection with browser-like headers; the Host header is set to one fixed
     * host whatever url is passed. Callers replace Accept where they expect JSON.
     */
    private Connection newConnection(String url) {
        Connection conn = Jsoup.connect(url);
        conn.header("Connection", "keep-alive");
        conn.header("Host", "m.51job.com");
        conn.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        conn.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) " +
                "Chrome/45.0.2454.85 Safari/537.36");
        return conn;
    }

    /**
     * POSTs the credentials with the caller's cookies and maps the JSON status to a result code.
     * Status 1 leads to the resume fetch, status 0 is split by its desc text, and any other status
     * gives 2101. Network failures map to codes by exception type, with each subclass caught
     * before its parent IOException so it gets its own code.
     */
    public SynResumeResult doRequest(String cookies, String username, String password, String verifyCode) {
        result.cookies = cookies;
        try {
            connection = newConnection(ResumeSite.JOB_LOGIN_REQUEST.getValue());
            connection.header("Cookie", cookies);
            // Replaces the Accept value set in newConnection, because the login endpoint answers
            // with JSON.
            connection.header("Accept", "application/json");
            response = connection.ignoreContentType(true)
                    .method(Connection.Method.POST).timeout(30 * 1000)
                    .data(buildLoginParams(username, password, verifyCode)).execute();

            JSONObject jsonLogin = (JSONObject) JSON.parse(response.body());
            int status = jsonLogin.getIntValue("status");
            if (status == 1) {
                // Appends the 51job session cookie from the login response to the earlier cookies;
                // both later GETs in this branch send this header.
                cookieHeader = cookies + "; 51job=" + response.cookie("51job");

                connection = newConnection(ResumeSite.JOB_MYRESUME.getValue());
                connection.header("Cookie", cookieHeader);
                response = connection.ignoreContentType(true)
                        .method(Connection.Method.GET).timeout(30 * 1000).execute();

                // An empty id means the list page had no usable section, and this is reported as
                // 2302.
                if (extractResumeId().equals("")) {
                    result.code = 2302;
                } else {
                    // The bare id is appended directly to JOB_RESUMEPREVIEW, so that value must
                    // end exactly where the id belongs.
                    connection = newConnection(ResumeSite.JOB_RESUMEPREVIEW.getValue() + extractResumeId());
                    connection.header("Cookie", cookieHeader);
                    response = connection.ignoreContentType(true)
                            .method(Connection.Method.GET).timeout(30 * 1000).execute();
                    result.result = response.body();
                }
            } else if (status == 0) {
                String desc = jsonLogin.getString("desc");
                // The site asks for a verification code: the verifycode field of the same reply
                // goes back to the caller with code 2100.
                if ("请输入验证码".equals(desc)) {
                    String verifyData = jsonLogin.getString("verifycode");
                    result.result = verifyData;
                    result.code = 2100;
                } else if ("请正确输入验证码".equals(desc)) {
                    connection = newConnection(ResumeSite.JOB_RESUME_REFRESH_VCODE.getValue()
                            + System.currentTimeMillis());
                    connection.header("Cookie", cookies);
                    connection.header("Accept", "application/json");
                    response = connection.ignoreContentType(true)
                            .method(Connection.Method.POST).timeout(30 * 1000).execute();

                    JSONObject jsonCode = (JSONObject) JSON.parse(response.body());
                    String verifyData = jsonCode.getString("verifydata");
                    jsonCode.getString("verifytoken");
                    result.result = verifyData;
                    result.code = 21001;
                } else if ("登录名或密码错误".equals(desc)) {
                    result.code = 2102;
                } else {
                    result.code = 2102;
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

    /**
     * Entry point for a fresh login. This cookie-less GET is made only to receive the guid, usign,
     * partner and msearch cookies, which then go with the doRequest login. doRequest catches its
     * own exceptions, so these handlers cover only this first GET.
     */
    public SynResumeResult requestIndex(String username, String password, String verifyCode) {
        try {
            connection = newConnection(ResumeSite.JOB_MYRESUME.getValue());
            response = connection.ignoreContentType(true)
                    .method(Connection.Method.GET).timeout(30 * 1000).execute();

            cookieHeader = buildCookieHeader(response.cookie("guid"), response.cookie("usign"),
                    response.cookie("partner"), response.cookie("msearch"));
            result = doRequest(cookieHeader, username, password, verifyCode);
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
