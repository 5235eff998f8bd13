/*
 * On cancel of the loading dialog, dismisses it and nulls the fragment's reference, so
 * BaseFragment.onShowProgress can show another.
 */
package com.cyrevan.naren.view.viewcontroller;

import android.content.DialogInterface;

class FragmentCancelListener implements DialogInterface.OnCancelListener {
	final BaseFragment fragment;

	FragmentCancelListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		fragment.progressDialog = null;
	}
}
