/*
 * Drives a hidden WebView through a resume site's pages so the site sets its cookies, then starts
 * a SynResumeTask that logs in with those cookies and reports back through an HtmlCallback. The
 * constructor clears all cookies and loads the site's start page. handlePageUrl, given a loaded
 * page URL, starts the task once per site when the right page appears. Results reach the caller
 * through SyncResultForwarder, and TimerTimeoutHandler reads the timer, callback and result
 * fields.
 */
package com.cyrevan.naren.view.resume.sync;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.utils.TimerManager;
import com.cyrevan.naren.view.resumesource.ResumeSite;
import com.cyrevan.naren.view.resumesource.task.SynResumeTask;

public class WebLoginController {
    private WebView webView;
    private WebSettings webSettings;
    private CookieManager cookieManager;
    /**
     * These flags make each site's sync start only once, even if its trigger page loads again.
     */
    private boolean firstLiepinLoad = true;
    private boolean firstZhilianLoad = true;
    private ResumeSite source;

    private String username;
    private String password;
    private Context context;
    /**
     * Package-visible so the forwarder and the timeout handler can reach it; it stays null until
     * setOnWebViewControllerCallback is called.
     */
    HtmlCallback callback;
    TimerManager syncTimer;
    SynResumeResult result;

    public WebLoginController(Context context, String username, String password, ResumeSite source) {
        this.context = context;
        this.username = username;
        this.password = password;
        this.source = source;
        init();
    }

    private void init() {
        result = new SynResumeResult();
        syncTimer = new TimerManager();
        webView = new WebView(context);
        cookieManager = CookieManager.getInstance();
        webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64; Trident/7.0; rv:11.0) like Gecko");

        // Cookies are cleared before loading so the login runs only with cookies the site sets
        // now. CookieManager.getInstance is app-wide, so this also clears cookies of other
        // WebViews in the app.
        cookieManager.removeAllCookie();

        switch (source) {
            case LIEPIN_SOURCE:
                webView.loadUrl(ResumeSite.LIEPIN.getValue());
                break;
            case ZHILIAN_SOURCE:
                webView.loadUrl(ResumeSite.ZHILIAN.getValue());
                break;
            // No page is loaded here for other sources.
            default:

                break;
        }
    }

    /**
     * For LIEPIN, sync begins on the first load of its start page. The ZHILIAN start page only
     * sends the WebView on to ZHILIAN_LOGININDEXT, and sync begins on that page's first load,
     * because ZhilianLoginClient sends the cookies stored for that page.
     */
    final void handlePageUrl(String url) {
        if (url.equals(ResumeSite.LIEPIN.getValue()) && firstLiepinLoad) {
            firstLiepinLoad = false;
            startSync();
        }

        if (url.equals(ResumeSite.ZHILIAN.getValue())) {
            webView.loadUrl(ResumeSite.ZHILIAN_LOGININDEXT.getValue());
        } else if (url.equals(ResumeSite.ZHILIAN_LOGININDEXT.getValue()) && firstZhilianLoad) {
            firstZhilianLoad = false;
            startSync();
        }
    }

    private void startSync() {
        SynResumeTask synAsynTask = new SynResumeTask();
        synAsynTask.setSoure(source);
        synAsynTask.setCookieManager(cookieManager);
        switch (source) {
            case ZHILIAN_SOURCE:
                // Zhilian gets four parameters with the last two empty; other sources get only the
                // credentials.
                synAsynTask.execute(new String[] { username, password, "", "" });
                break;
            default:
                synAsynTask.execute(new String[] { username, password });
                break;
        }
        synAsynTask.setSynResumeAsynTaskCallBack(new SyncResultForwarder(this));
    }

    public void setOnWebViewControllerCallback(HtmlCallback htmlCallback) {
        this.callback = htmlCallback;
    }
}
