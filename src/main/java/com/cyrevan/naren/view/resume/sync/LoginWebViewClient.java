package com.cyrevan.naren.view.resume.sync;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the login page that WebLoginController loads. Each page load runs the
 * controller's timeout timer (TimerTimeoutHandler reports code 2109 when it fires); a finished page
 * stops the timer and hands its URL to WebLoginController.handlePageUrl, which starts the sync.
 */
class LoginWebViewClient extends WebViewClient {
    final WebLoginController owner;

    LoginWebViewClient(WebLoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // startTimer may not run twice without stopTimer, so a redirect restarts the timer.
        owner.syncTimer.stopTimer();
        owner.syncTimer.setmTimerManagerCallBack(new TimerTimeoutHandler(this));
        owner.syncTimer.startTimer();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.syncTimer.stopTimer();
        owner.handlePageUrl(url);
    }
}
