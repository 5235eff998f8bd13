/*
 * Shows the agreement screen's waiting text while the WebView loads a page and hides it when
 * loading finishes.
 */
package com.cyrevan.naren.view.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
    final AgreementActivity activity;

    AgreementWebViewClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 8 is View.GONE, so the text also stops taking layout space.
        this.activity.waitingText.setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 0 is View.VISIBLE, so every new navigation shows the text again.
        this.activity.waitingText.setVisibility(0);
    }
}
