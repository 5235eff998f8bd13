/*
 * Closes the controller's loading dialog; onSyncState posts it five seconds after a sync ends.
 */
package com.cyrevan.naren.view.resume.sync;

class DismissLoadingRunnable implements Runnable {
	
	final SynResumeController	controller;
	DismissLoadingRunnable(SynResumeController controller) {
		this.controller = controller;
	}
	@Override
	public void run() {
		controller.loadingDialog.dismiss();
	}
}
