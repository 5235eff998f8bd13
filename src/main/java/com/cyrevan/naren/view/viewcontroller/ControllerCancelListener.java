/*
 * On cancel of the loading dialog, dismisses it and clears the controller's reference, so
 * BaseController.onShowProgress can create a new one.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.content.DialogInterface;

class ControllerCancelListener implements DialogInterface.OnCancelListener {
	final BaseController controller;

	ControllerCancelListener(BaseController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (controller.progressDialog != null) {
			controller.progressDialog.dismiss();
		}
		controller.progressDialog = null;
	}
}
