/*
 * Posted five seconds after a successful sync, it calls the controller's completion callback when
 * one has been set.
 */
package com.cyrevan.naren.view.resume.sync;

class FinishSyncRunnable implements Runnable {
	
	final SynResumeController	controller;
	FinishSyncRunnable(SynResumeController controller) {
		this.controller = controller;  
	}
	@Override
	public void run() {
		if (controller.callback != null) {
			controller.callback.onSyresunmeCallBack();
		}
	}
}
