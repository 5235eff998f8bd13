/*
 * Stops the profile spinner, if it exists and is still spinning, when run after a no-data search
 * result.
 */
package com.cyrevan.naren.view.sociality;

class StopSpinnerNoDataRunnable implements Runnable {

    final ProfileSearchNotifyListener parent ;

    StopSpinnerNoDataRunnable(ProfileSearchNotifyListener parent){
        this.parent = parent ;
    }

    @Override
    public void run() {
        if (parent.parentCallback.activity.progressWheel != null && parent.parentCallback.activity.progressWheel.isSpinning())
            parent.parentCallback.activity.progressWheel.stopSpinning();
    }

}
