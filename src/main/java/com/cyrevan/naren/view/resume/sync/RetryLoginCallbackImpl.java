/*
 * Retries the sync login with the username and password the dialog reports, using the cookie
 * manager, source key and source tag fixed when this callback was built.
 */
package com.cyrevan.naren.view.resume.sync;

import android.webkit.CookieManager;

import com.cyrevan.naren.ui.dialog.SynresumeCallback;

class RetryLoginCallbackImpl implements SynresumeCallback {
		final CookieManager	cookieManager;
		final String		sourceKey;
		final String		sourceTag;
		final SynResumeController	controller;
		RetryLoginCallbackImpl(SynResumeController controller, CookieManager cookieManager, String sourceKey, String sourceTag) {
			this.controller = controller; 
			this.cookieManager = cookieManager;
			this.sourceKey = sourceKey;
			this.sourceTag = sourceTag;
		}
		@Override
		public void onSynresume(String username, String password) {
			// The loading dialog goes up before doSyncLogin starts the login.
			controller.showLoadingDialog("");
			controller.doSyncLogin(username, password, cookieManager, sourceKey, sourceTag);
		}
	}
