package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.model.SynResumeResult;

class HtmlResultCallbackImpl2 implements HtmlCallback {
	final SynResumeController	controller;
	HtmlResultCallbackImpl2(SynResumeController controller) {
		this.controller = controller; 
	}
	@Override
	public void onHtml(SynResumeResult result) {
		controller.handleResult(result);
	}
}
