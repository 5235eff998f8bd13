/*
 * Retry button handler that reruns the fragment's search from page 0 with a page size of 15.
 */
package com.cyrevan.naren.view.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final SearchResultFragment fragment;
	
	RetryClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.refresh(15);
	}

}
