/*
 * Handles a verification code entered in the dialog from showVcodeDialog, keeping the cookie
 * manager, key and tag that came with it. It opens a loading dialog, stores the code in the
 * controller's userInfo and calls doSyncLogin with the credentials stored there. For "01" the key
 * is stored too, since doSyncLogin sends it. Other source codes start no login.
 */
package com.cyrevan.naren.view.resume.sync;

import android.webkit.CookieManager;

import com.cyrevan.naren.ui.dialog.VCodeCallback;

class VCodeCallbackImpl implements VCodeCallback {
		
		final CookieManager	cookieManager;
		final String		sourceKey;
		final String		sourceTag;
		final SynResumeController	controller;
		VCodeCallbackImpl(SynResumeController controller, CookieManager cookieManager, String sourceKey, String sourceTag) {
			this.controller = controller; 
			this.cookieManager = cookieManager;
			this.sourceKey = sourceKey;
			this.sourceTag = sourceTag;
		}
		@Override
		public void onSynresumeVCode(String code) {
			controller.showLoadingDialog("");
			if (controller.sourceCode.equals("02")) {
				controller.userInfo.jobVcode = code;
				controller.doSyncLogin(controller.userInfo.jobUsername, controller.userInfo.jobPsdword, cookieManager, sourceKey, sourceTag);
			} else if (controller.sourceCode.equals("01")) {
				controller.userInfo.zhaopinVcode = code;
				controller.userInfo.zhaopinVkey = sourceKey;
				controller.doSyncLogin(controller.userInfo.zhaopinUsername, controller.userInfo.zhaopinPsdword, cookieManager, sourceKey, sourceTag);
			}
			
		}
	}
