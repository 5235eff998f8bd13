/*
 * Stops the similar-people fragment's progress wheel when run, and does nothing if the wheel field
 * is null or the wheel is not spinning.
 */
package com.cyrevan.naren.view.sociality.fragment;

class PeopleSimilarProgressStopper implements Runnable {
    final PeopleSimilarFragment fragment;

    PeopleSimilarProgressStopper(PeopleSimilarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progressWheel!= null && fragment.progressWheel.isSpinning()) {
            fragment.progressWheel.stopSpinning();
        }
    }

}
