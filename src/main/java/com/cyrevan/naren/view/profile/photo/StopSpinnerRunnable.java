/*
 * PhotoCommonActivity posts this with a delay after a list load to stop its progress wheel; the
 * null and spinning checks make it harmless when the wheel is gone or already stopped.
 */
package com.cyrevan.naren.view.profile.photo;

class StopSpinnerRunnable implements Runnable {
    final PhotoCommonActivity activity;

    StopSpinnerRunnable(PhotoCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressWheel != null && activity.progressWheel.isSpinning())
            activity.progressWheel.stopSpinning();
    }
}
