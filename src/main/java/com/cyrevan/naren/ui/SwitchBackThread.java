/*
 * Snaps the switch thumb after a drag. Every 5 ms it steps position by one toward maxPosition if
 * at or past width/2 - whiteWidth/2, else toward minPosition, redrawing until either bound is
 * reached.
 */
package com.cyrevan.naren.ui;

class SwitchBackThread extends Thread {
	final SwitchButton button;

	SwitchBackThread(SwitchButton button) {
		this.button = button;
	}

	public void run() {
		try {
			while (true) {
				// 根据当滑动到位置的不同，应该靠左或者靠右
				if (button.position >= (button.width / 2 - button.whiteWidth / 2)) button.position += 1;
				else button.position -= 1;

				if (button.position < button.maxPosition && button.position > button.minPosition) {
					//刷新画图，触发onDraw
					button.postInvalidate();
					Thread.sleep(5);
				} else break;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
