/*
 * Passes the results of the web login that startSync starts for sources "01" and "03" on to the
 * controller's handleResult.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.model.SynResumeResult;

class HtmlResultCallbackImpl implements HtmlCallback {
	
	final SynResumeController	controller;
	HtmlResultCallbackImpl(SynResumeController controller) {
		this.controller = controller; 
	}
	@Override
	public void onHtml(SynResumeResult result) {
		controller.handleResult(result);
	}
}
