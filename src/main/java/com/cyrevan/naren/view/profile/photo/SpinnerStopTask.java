/*
 * Runnable that stops the fragment's progress wheel if it exists and still spins; posted with a
 * 500 ms delay.
 */
package com.cyrevan.naren.view.profile.photo;

/**
 * 停止加载动画
 */
class SpinnerStopTask implements Runnable {

	final PhotoTabFragment page;

	SpinnerStopTask(PhotoTabFragment page) {
		this.page = page;
	}

	@Override
	public void run() {
		if (page.progressWheel != null && page.progressWheel.isSpinning()) {
			page.progressWheel.stopSpinning();
		}
	}
}
