/*
 * Forwards the results of the SynResumeTask that startSync runs for source "02" to handleResult,
 * as HtmlResultCallbackImpl does for the web login.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.model.SynResumeResult;
import com.cyrevan.naren.view.resumesource.task.SynResumeCallback;

class ResumeResultCallbackImpl implements SynResumeCallback {
	final SynResumeController	controller;
	ResumeResultCallbackImpl(SynResumeController controller) {
		this.controller = controller;
	}
	@Override
	public void onHtml(SynResumeResult result) {
		controller.handleResult(result);
	}
}
