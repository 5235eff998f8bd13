/*
 * Ticks once per second on timerHandler, posting 200 while seconds remain and 400 once secondsLeft
 * reaches 0.
 */
package com.cyrevan.naren.utils;

import android.os.Message;

class CountdownTask implements Runnable {

    final AuthCodeController controller;

    CountdownTask(AuthCodeController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        // Rescheduling comes first, so the removeCallbacks in the 400 handler, which runs later,
        // is what ends the loop.
        controller.timerHandler.postDelayed(this, 1000L);
        Message msg = new Message();
        if (controller.secondsLeft != 0 && controller.secondsLeft != -1) {
            controller.secondsLeft--;
            msg.what = 200;
            controller.uiHandler.sendMessage(msg);
        } else {
            msg.what = 400;
            controller.uiHandler.sendMessage(msg);
        }
    }
}
