/*
 * Bridges the evaluation edit dialog to the view's EvaluateListener.
 */
package com.cyrevan.naren.view.profile.widget;

import com.cyrevan.naren.ui.dialog.EditDialogCallback;

class EvaluateCallbackAdapter implements EditDialogCallback {
	final MyProfileInfoViewEvaluateView view;
	EvaluateCallbackAdapter(MyProfileInfoViewEvaluateView view) {
		this.view = view;
	}
	@Override
	public void leftButtonCallBack() {
	}
	@Override
	public void rightButtonCallBack(String evaluateStr) {
		// evaluateListener is optional; when it is null, the confirmed text is dropped.
		if (view.evaluateListener != null) {
			view.evaluateListener.onPostEvaluateStr(evaluateStr);
		}
	}
}
