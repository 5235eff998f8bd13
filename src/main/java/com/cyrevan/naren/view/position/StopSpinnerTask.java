/*
 * When run, stops the detail activity's progress wheel if the wheel exists and is spinning; a null
 * wheel or one already stopped is left alone.
 */
package com.cyrevan.naren.view.position;

class StopSpinnerTask implements Runnable {
    private final PositionDetailActivity activity;

    StopSpinnerTask(PositionDetailActivity positionDetailActivity) {
        this.activity = positionDetailActivity;
    }

    @Override
    public void run() {
        if (activity.progressWheel != null) {
            if (activity.progressWheel.isSpinning()) {
                activity.progressWheel.stopSpinning();
            }
        }
    }
}
