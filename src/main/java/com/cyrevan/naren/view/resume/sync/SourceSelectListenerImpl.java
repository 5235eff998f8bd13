/*
 * Stores the id of the picked item, one of the codes from buildSourceItems, as the controller's
 * sourceCode; the name and position are ignored.
 */
package com.cyrevan.naren.view.resume.sync;

import com.cyrevan.naren.ui.OnPickerSelectListener;

class SourceSelectListenerImpl implements OnPickerSelectListener {
	
	final SynResumeController	controller;
	SourceSelectListenerImpl(SynResumeController controller) {
		this.controller = controller; 
	}
	@Override
	public void onSelect(String id, String source, int position) {
		controller.sourceCode = id;
	}
}
