/*
 * Puts a failure message on the loading dialog; onSyncState posts it two seconds after
 * stopLoadingFailure.
 */
package com.cyrevan.naren.view.resume.sync;

class ShowMessageRunnable implements Runnable {
	
	final SynResumeController	controller;
	final String				message;
	ShowMessageRunnable(SynResumeController controller, String message) {
		this.controller = controller;
		this.message = message;
	}
	@Override
	public void run() {
		controller.loadingDialog.setMessage(message);
	}
}
