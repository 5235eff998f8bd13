/*
 * Callback that receives the evaluation text the user confirmed in the edit dialog.
 */
package com.cyrevan.naren.view.profile.widget;

public interface EvaluateListener {
	void onPostEvaluateStr(String evaluateStr);
}
