/*
 * Background thread that lowers SwitchButton's position by one every 5 ms until it reaches
 * minPosition. Each step requests a redraw through postInvalidate, which may be called off the UI
 * thread.
 */
package com.cyrevan.naren.ui;

/**
 * 切换小方块动画线程
 */
class SwitchAnimThread extends Thread{
	final SwitchButton button;

	SwitchAnimThread(SwitchButton switchButton) {
		this.button = switchButton;
	}

	@Override
	public void run() {
        try {
            while (true) {
            	button.position -= 1;
            	button.postInvalidate();
            	// The check comes after the decrement, so at least one step always runs; going
            	// from 40 to 0 takes 40 steps, about 200 ms.
            	if (button.position <= button.minPosition) {
            		break;
            	}
            	sleep(5);    //睡眠时间为5毫秒
            }
        } catch (InterruptedException e) {
        	e.printStackTrace();
        }
    }
}
