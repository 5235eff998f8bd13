package com.cyrevan.naren.http;

import android.net.Proxy;
import android.os.Handler;

import com.cyrevan.naren.view.viewcontroller.BaseApplication;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's requests. RequestStarter hands each NetworkParam here; addTask tells the
 * Handler the request started (message 1313), wraps it in an HttpRequestTask and runs it, and
 * the task answers the Handler with 1317 (response) or 1316 (no response). A task that is
 * cancelled sends 1315 (ended). The screens cancel their tasks through the cancelTaskBy methods.
 * Used on the main thread only.
 */
public class NetTaskManager implements TaskListener {

    /** Timeout, in milliseconds, for connecting and for each read. */
    private static final int TIMEOUT = 30000;

    private static NetTaskManager instance;

    /** Tasks started and not yet complete or cancelled. */
    private final List<HttpRequestTask> tasks = new ArrayList<HttpRequestTask>();

    public static synchronized NetTaskManager getInstance() {
        if (instance == null) {
            instance = new NetTaskManager();
        }
        return instance;
    }

    /**
     * Starts the request and reports it to handler (which may be null). The ADD_ option kept in
     * param.retryCount decides which running tasks are cancelled first: ADD_CANCELSAMET those of
     * the same RequestType, ADD_CANCELPRE those of the same Handler.
     */
    public void addTask(NetworkParam param, Handler handler) {
        if (param == null) {
            return;
        }
        if (param.retryCount == RequestOptions.ADD_CANCELSAMET.getCode()) {
            for (HttpRequestTask running : new ArrayList<HttpRequestTask>(tasks)) {
                running.cancelWithKey(param.key);
            }
        } else if (param.retryCount == RequestOptions.ADD_CANCELPRE.getCode() && handler != null) {
            cancelTaskByHandler(handler);
        }
        NetworkTask task = new NetworkTask(param, handler);
        HttpRequestTask requestTask = new HttpRequestTask(this, task);
        if (param.retryCount == RequestOptions.ADD_INSERT2HEAD.getCode()) {
            tasks.add(0, requestTask);
        } else {
            tasks.add(requestTask);
        }
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1313, param));
        }
        requestTask.execute();
    }

    @Override
    public void onTaskComplete(NetworkTask task) {
        remove(task);
    }

    @Override
    public void onTaskCancel(NetworkTask task) {
        if (remove(task) && task.handler != null) {
            task.handler.sendMessage(task.handler.obtainMessage(1315, task.param));
        }
    }

    private boolean remove(NetworkTask task) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).task == task) {
                tasks.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels the cancelable tasks whose RequestType code is type; type 2 cancels every task.
     */
    public void cancelTaskByType(int type) {
        for (HttpRequestTask running : new ArrayList<HttpRequestTask>(tasks)) {
            running.cancelWithType(type);
        }
    }

    /**
     * Cancels the cancelable tasks whose request body (url and params) is url.
     */
    public void cancelTaskByUrl(String url) {
        for (HttpRequestTask running : new ArrayList<HttpRequestTask>(tasks)) {
            if (running.task.param.body != null) {
                running.cancelWithUrl(url);
            }
        }
    }

    /**
     * Cancels the cancelable tasks that answer to handler, e.g. when its screen is destroyed.
     */
    public void cancelTaskByHandler(Handler handler) {
        for (HttpRequestTask running : new ArrayList<HttpRequestTask>(tasks)) {
            running.cancelWithHandler(handler);
        }
    }

    /**
     * A new client with the request timeouts, going through the proxy when proxyHost is set.
     */
    public static HttpClient getHttpClient(String proxyHost, int proxyPort) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        DefaultHttpClient client = new DefaultHttpClient(params);
        if (proxyHost != null && proxyHost.length() > 0 && proxyPort > 0) {
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    new HttpHost(proxyHost, proxyPort));
        }
        return client;
    }

    /**
     * The platform's proxy host for the mobile (true) or wifi (false) network; null when none.
     */
    public static String getProxyHost(boolean mobile) {
        return mobile ? Proxy.getDefaultHost() : Proxy.getHost(BaseApplication.getContext());
    }

    /**
     * The platform's proxy port for the mobile (true) or wifi (false) network; -1 when none.
     */
    public static int getProxyPort(boolean mobile) {
        return mobile ? Proxy.getDefaultPort() : Proxy.getPort(BaseApplication.getContext());
    }
}
