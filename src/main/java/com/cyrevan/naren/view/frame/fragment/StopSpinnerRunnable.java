/*
 * Stops the subscription fragment's spinner when run later. The null check covers a view that was
 * already unbound, since unbind clears progressWheel.
 */
package com.cyrevan.naren.view.frame.fragment;

class StopSpinnerRunnable implements Runnable {
    final ProfileUnitCollectFragment fragment;

    StopSpinnerRunnable(ProfileUnitCollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progressWheel != null && fragment.progressWheel.isSpinning()) {
            fragment.progressWheel.stopSpinning();
        }
    }
}
