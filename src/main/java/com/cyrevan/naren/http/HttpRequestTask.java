/*
 * Runs one network request described by a NetworkTask and reports the outcome to a Handler and a
 * TaskListener. onPreExecute picks the target URL and proxy settings into fields, and
 * doInBackground then sends the request. doInBackground chooses a multipart upload, a GET or a
 * POST, and hands the raw bytes to ResponseParser. onPostExecute stores the parsed response on the
 * task's param and notifies listeners. The task's cancelled flag is shared by all stages: the
 * cancelWith methods set it, and every stage checks it to decide whether to run, send or deliver.
 */
package com.cyrevan.naren.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.receiver.NetConnChangeReceiver;
import com.cyrevan.naren.utils.EqualityUtils;
import com.cyrevan.naren.utils.LogUtils;
import com.cyrevan.naren.utils.SystemHelper;
import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * One instance serves exactly one NetworkTask; the cancelWith methods let a manager cancel it by
 * handler, key, param, type or URL.
 */
class HttpRequestTask
        extends
        AsyncRequestTask<Void, Integer, BaseResponse> {

    /**
     * Set together with proxyHost in onPreExecute and passed to NetTaskManager.getHttpClient by
     * the GET and POST paths.
     */
    int proxyPort;

    /**
     * Either the task's own URL or, when that is empty, a shared endpoint chosen by key code;
     * doUpload, doHttpGet and doHttpPost all read it, so onPreExecute must have set it first.
     */
    private String requestUrl;

    NetworkTask task = null;

    private TaskListener callback = null;

    /**
     * A null value here is what reaches NetTaskManager.getHttpClient when onPreExecute drops the
     * proxy.
     */
    String proxyHost;

    public HttpRequestTask(TaskListener callback, NetworkTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    protected BaseResponse doInBackground(Void... voidParam) {
        byte[] response = null;
        BaseResponse parseResponse;
        // A non-null cacheFile takes priority over the GET flag, so a param with both set is sent
        // as a multipart upload.
        if (!task.cancelled) {
            if (task.param.cacheFile != null) {
                response = doUpload();
            } else if (task.param.param.isGet()) {
                response = doHttpGet();
            } else {
                response = doHttpPost();
            }
            // The byte array may be null after any failure or cancellation; the parser receives it
            // as is.
            parseResponse = ResponseParser.dealWithResponse(response,
                    task.param);
        } else {
            // uploads still run after the task was cancelled
            if (task.param.cacheFile != null) {
                response = doUpload();
                parseResponse = ResponseParser.dealWithResponse(response,
                        task.param);
            } else {
                // Non-upload work stops here and a null result is returned without any network
                // call.
                cancel(true);
                parseResponse = null;
            }
        }
        return parseResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!task.cancelled) {
            // key code 1 goes to the HTTPS endpoint
            if (task.param.key.getCode() == 1) {
                requestUrl = TextUtils.isEmpty(task.param.url) ? ApiUrl.COMMON_HTTPS_URL
                        .getValue() : task.param.url;
            } else {
                requestUrl = TextUtils.isEmpty(task.param.url) ? ApiUrl.COMMON_URL
                        .getValue() : task.param.url;
            }
            // Network state is loaded on demand the first time, so the isWifi check below reads
            // current data.
            if (!NetConnChangeReceiver.checked) {
                NetConnChangeReceiver
                        .dealNetworkInfo(BaseApplication.getContext());
            }
            // On Wi-Fi a proxy matching the system default host is discarded; on other networks
            // the mobile proxy from NetTaskManager is used unchanged.
            if (NetConnChangeReceiver.isWifi) {
                proxyHost = NetTaskManager.getProxyHost(false);
                proxyPort = NetTaskManager.getProxyPort(false);
                if (EqualityUtils.equalsIgnoreCase(proxyHost, Proxy
                        .getDefaultHost())) {
                    proxyHost = null;
                }
            } else {
                proxyHost = NetTaskManager.getProxyHost(true);
                proxyPort = NetTaskManager.getProxyPort(true);
            }
            if (task.param.key.getCode() == 1) {
                // no proxy for these access points
                String apn = SystemHelper.getApnName();
                if (EqualityUtils.equalsIgnoreCase("#777", apn)
                        || EqualityUtils.equalsIgnoreCase("ctwap", apn)) {
                    proxyHost = null;
                }
            }
        } else {
            // Cancelling at this point means doInBackground's cancelled branch only runs uploads.
            cancel(false);
        }
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        if (!task.cancelled) {
            // The parsed response is stored on the shared param before any message is sent, so the
            // handler and callback can read it from there.
            task.param.response = response;
            if (task.handler != null) {
                Message message;
                // The handler tells success from failure only by the message code: 1317 for a
                // parsed response, 1316 for null.
                if (task.param.response != null) {
                    message = task.handler.obtainMessage(
                            1317,
                            task.param);
                } else {
                    message = task.handler.obtainMessage(
                            1316,
                            task.param);
                }
                task.handler.sendMessage(message);
            }
            if (callback != null) {
                callback.onTaskComplete(task);
            }
        } else {
            if (callback != null) {
                callback.onTaskCancel(task);
            }
        }
    }

    @Override
    protected void onCancelled() {
        // Cancellation through cancel(true) ends up here, so listeners still get onTaskCancel even
        // when onPostExecute is skipped.
        super.onCancelled();
        if (callback != null) {
            callback.onTaskCancel(task);
        }
    }

    /**
     * Each cancelWith method cancels only tasks whose param is async and returns true only when it
     * did; a matching sync task stays running and false is returned.
     */
    public boolean cancelWithHandler(Handler handler) {
        // Handlers are compared by identity, not equals.
        if (task.handler == handler) {
            if (task.param.isAsync) {
                task.cancelled = true;
                cancel(true);
                return true;
            }
        }
        return false;
    }

    public boolean cancelWithKey(RequestType key) {
        if (task.param.key == key) {
            if (task.param.isAsync) {
                task.cancelled = true;
                cancel(true);
                return true;
            }
        }
        return false;
    }

    public boolean cancelWithParam(NetworkParam param) {
        if (task.param.equals(param)) {
            if (task.param.isAsync) {
                task.cancelled = true;
                cancel(true);
                return true;
            }
        }
        return false;
    }

    /**
     * For any other value the match is against the request key code, e.g. type 1 cancels only
     * async tasks whose key code is 1.
     */
    public boolean cancelWithType(int type) {
        // type 2 cancels unconditionally
        if (type == 2) {
            task.cancelled = true;
            cancel(true);
            return true;
        }
        if (task.param.key.getCode() == type) {
            if (task.param.isAsync) {
                task.cancelled = true;
                cancel(true);
                return true;
            }
        }
        return false;
    }

    public boolean cancelWithUrl(String url) {
        // TextUtils.equals treats two nulls as equal, so a null url cancels async tasks that also
        // have no URL.
        if (TextUtils.equals(task.param.url, url)) {
            if (task.param.isAsync) {
                task.cancelled = true;
                cancel(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Only requestUrl is requested; the param values are not added to the query, and a null param
     * returns null with no request made.
     */
    public byte[] doHttpGet() {
        byte[] result = null;
        if (task.param.param == null) {
            return result;
        }
        LogUtils.v("requestOrResponse", "URL=" + requestUrl);
        HttpClient httpClient = NetTaskManager.getHttpClient(proxyHost, proxyPort);
        HttpGet httpPost = new HttpGet(requestUrl);
        try {
            HttpResponse response = httpClient.execute(httpPost);
            int code = response.getStatusLine().getStatusCode();
            LogUtils.v("requestOrResponse", "http status code : %d", code);
            // Any status other than 200, an exception or a cancellation during the read all give
            // null; errors are printed and never rethrown.
            if (code == HttpStatus.SC_OK) {
                result = EntityUtils.toByteArray(response.getEntity());
                if (!task.cancelled && result != null && result.length >= 0) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The client's connection manager is shut down after each call, so each client serves
            // a single request.
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    public byte[] doHttpPost() {
        byte[] result = null;
        if (task.param.param == null) {
            return result;
        }
        // Both branches set body to the URL, a newline and the param as pretty JSON; this string
        // is logged below as the URL.
        if (task.param.key.getCode() == 1) {
            // the query string and joined values built here are not used further
            Map<String, Object> map = (Map<String, Object>) JSON
                    .toJSON(task.param.param);
            StringBuffer sb = new StringBuffer();
            if (map != null) {
                String s1 = "";
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    String value = map.get(key) != null ? String.valueOf(map.get(key)) : null;
                    if (value != null) {
                        s1 += value;
                        try {
                            sb.append("&").append(key).append("=")
                                    .append(URLEncoder.encode(value, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            task.param.body = task.param.url + "\n" + JSON.toJSONString(task.param.param, true);
        } else {
            String prefix = String.valueOf(task.param.prefix);
            try {
                PackageInfo info = BaseApplication.getContext().getPackageManager()
                        .getPackageInfo(
                                BaseApplication.getContext().getPackageName(),
                                PackageManager.GET_CONFIGURATIONS);
                prefix += "a" + info.versionName;
            } catch (PackageManager.NameNotFoundException e1) {
            }
            task.param.body = task.param.url + "\n" + JSON.toJSONString(task.param.param, true);
        }
        LogUtils.v("requestOrResponse", "API=" + task.param.key.name());
        LogUtils.v("requestOrResponse", "URL=" + task.param.body);
        // Cancellation is checked again after the body is built, so a task cancelled meanwhile
        // makes no network call.
        if (task.cancelled) {
            return result;
        }
        HttpClient httpClient = NetTaskManager.getHttpClient(proxyHost, proxyPort);
        try {
            HttpPost httpPost = new HttpPost(requestUrl);
            // The param picks one of three encodings: a JSON string body, form pairs encoded by
            // UrlEncodedFormEntity, or a preformatted string sent with a form content type.
            if (task.param.param.isJson()) {
                httpPost.addHeader("Content-Type", "application/json");
                StringEntity reqEntity;

                // The entity is UTF-8 text whose own content type is text/json, while the request
                // header says application/json.
                reqEntity = new StringEntity(task.param.param.toGetJson(), "UTF-8");
                reqEntity.setContentType("text/json");
                reqEntity.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(reqEntity);
            } else if (task.param.param.isPpecialText()) {
                // Only this branch lets the library do the URL encoding; the next branch sends
                // toGetParam output exactly as it is returned.
                UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(task.param.param.toGetParamPair(), "UTF-8");
                httpPost.setEntity(encodedFormEntity);
            } else {
                httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
                StringEntity reqEntity;

                reqEntity = new StringEntity(
                        task.param.param.toGetParam(),
                        "utf-8");
                httpPost.setEntity(reqEntity);
            }
            HttpResponse response = httpClient.execute(httpPost);
            int code = response.getStatusLine().getStatusCode();
            LogUtils.v("requestOrResponse", "http status code : %d", code);
            // As in doHttpGet, only a 200 status on a task that is still not cancelled returns the
            // bytes; everything else ends in null.
            if (code == HttpStatus.SC_OK) {
                result = EntityUtils.toByteArray(response.getEntity());
                if (!task.cancelled && result != null && result.length >= 0) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    public byte[] doUpload() {
        byte[] result = null;
        if (task.param.cacheFile == null) {
            return result;
        }
        // Body is filled the same way as in doHttpPost so uploads log the same kind of entry.
        task.param.body = task.param.url + "\n"
                + JSON.toJSONString(task.param.param, true);
        LogUtils.v("requestOrResponse", "API=" + task.param.key.name());
        LogUtils.v("requestOrResponse", "URL=" + task.param.body);
        // This client comes straight from DefaultHttpClient rather than NetTaskManager, so the
        // proxyHost and proxyPort chosen in onPreExecute are not applied to uploads.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(requestUrl);
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Every param pair becomes a text part, followed by the file as a single part named
            // picture with its MIME type given as jpg.
            for (BasicNameValuePair entry : task.param.param.toGetParamPair()) {
                reqEntity.addPart(entry.getName(),
                        new StringBody(entry.getValue()));
            }
            // The file path comes from cacheFile's string form; a path that cannot be read shows
            // up as an IOException, which is caught below and gives null.
            File file = new File(task.param.cacheFile.toString());
            FileBody fileEntity = new FileBody(file, "jpg");
            reqEntity.addPart("picture", fileEntity);
            httpPost.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(httpPost);
            int code = response.getStatusLine().getStatusCode();
            LogUtils.v("requestOrResponse", "http status code : %d", code);
            if (code == HttpStatus.SC_OK) {
                result = EntityUtils.toByteArray(response.getEntity());
                if (!task.cancelled && result != null && result.length >= 0) {
                    return result;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // No null check is needed here because the client was created right above the try
            // block.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    public NetworkParam getNetworkParam() {
        // A null task gives null instead of throwing, so callers can query a task before it is
        // fully set up.
        if (task == null) {
            return null;
        }
        return task.param;
    }
}
