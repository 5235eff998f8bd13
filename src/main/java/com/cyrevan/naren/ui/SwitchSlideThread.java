/*
 * Slides the switch thumb right one step every 5 ms, requesting a redraw each step, stopping once
 * position reaches maxPosition.
 */
package com.cyrevan.naren.ui;

class SwitchSlideThread extends Thread {
	final SwitchButton button;

	SwitchSlideThread(SwitchButton button) {
		this.button = button;
	}

	public void run() {
		try {
			while (true) {
				//向右滑动
				button.position += 1;
				button.postInvalidate();
				if (button.position >= button.maxPosition) return;
				Thread.sleep(5);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
