/*
 * Runnable posted after a company search's first page returns; stops the fragment's progress wheel
 * if it is present and spinning.
 */
package com.cyrevan.naren.view.search;

class CompanySpinnerStopper implements Runnable {

	
	final SearchResultFragment fragment;
	
	CompanySpinnerStopper(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.progressWheel != null
				&& fragment.progressWheel.isSpinning()) {
			fragment.progressWheel.stopSpinning();
		}
	
	}

}
