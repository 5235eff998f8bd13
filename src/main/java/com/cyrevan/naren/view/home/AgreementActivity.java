/*
 * Shows the agreement page in a WebView. The URL is built from the common base URL plus the
 * agreement path. Closing goes through the title bar's left image.
 */
package com.cyrevan.naren.view.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.view.viewcontroller.BaseActivity;

public class AgreementActivity extends BaseActivity {

    private WebView webView;
    private WebViewClient webViewClient;
    TextView waitingText;
    private TitleBar titleBar;

	public AgreementActivity(){
		// Built in the constructor, so the client exists before initEvents attaches it.
		webViewClient = new AgreementWebViewClient(this);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.agreement);
	}

	@Override
	protected void initListeners() {
		titleBar.leftImage.setOnClickListener(new AgreementCloseClickListener(this));
	}

	@Override
	protected void initEvents() {
		webView.loadUrl(ApiUrl.COMMON_URL.getValue()+ApiUrl.URL_AGREEMENT.getValue());
		webView.setWebViewClient(webViewClient);
	}

	@Override
	protected void initData() {
		// initListeners and initEvents both dereference these views, so they depend on initData
		// having run first.
		webView = (WebView) findViewById(R.id.wvAgreement);
		waitingText = (TextView) findViewById(R.id.txtWaiting);
		titleBar = (TitleBar) findViewById(R.id.viewTitleBar);
	}

}
