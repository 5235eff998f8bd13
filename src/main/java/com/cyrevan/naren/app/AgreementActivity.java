/*
 * Shows the licence page in a WebView under a title bar whose back button is handled by a
 * BackClickListener given this activity, while page events go to an AgreementWebViewClient.
 */
package com.cyrevan.naren.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.utils.BaseActivity;

public class AgreementActivity extends BaseActivity
{
    private TitleBar titleBar;
    private WebView  webView;
    TextView         waitingText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);
        webView = (WebView) findViewById(R.id.wvAgreement);
        webView.loadUrl("http://www.service.example/static/licence.html");
        webView.setWebViewClient(webViewClient);
        waitingText = (TextView) findViewById(R.id.txtWaiting);
        titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
        titleBar.backButton.setOnClickListener(new BackClickListener(this));
    }
    
    /**
     * Field initializers run before onCreate, so this client already exists when onCreate installs
     * it on the WebView.
     */
    WebViewClient webViewClient = new AgreementWebViewClient(
            AgreementActivity.this); // 查看协议
    
}
