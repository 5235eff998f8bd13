/*
 * Receives the username and password entered in the dialog from showLoginDialog and starts a sync
 * with them.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.ui.dialog.SynresumeCallback;

class LoginCallbackImpl implements SynresumeCallback {
	final SynResumeController	controller;
	LoginCallbackImpl(SynResumeController controller) {
		this.controller = controller; 
	}
	@Override
	public void onSynresume(String username, String password) {
		controller.startSync(username,password);
	}
}
