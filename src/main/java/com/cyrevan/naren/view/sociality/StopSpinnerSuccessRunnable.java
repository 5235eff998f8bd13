/*
 * Stops the profile spinner when run after a successful search, but only if the wheel exists and
 * is still spinning.
 */
package com.cyrevan.naren.view.sociality;

class StopSpinnerSuccessRunnable implements Runnable {

    final ProfileSearchNotifyListener parent  ;

    StopSpinnerSuccessRunnable(ProfileSearchNotifyListener parent){
        this.parent = parent ;
    }

    @Override
    public void run() {
        if (parent.parentCallback.activity.progressWheel != null && parent.parentCallback.activity.progressWheel.isSpinning())
            parent.parentCallback.activity.progressWheel.stopSpinning();
    }

}
