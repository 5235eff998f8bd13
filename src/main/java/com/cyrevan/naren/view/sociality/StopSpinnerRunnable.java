/*
 * Stops the profile spinner, if it exists and is still spinning, when posted after
 * UserInfoCallback shows a plain profile.
 */
package com.cyrevan.naren.view.sociality;

class StopSpinnerRunnable implements Runnable {

    final UserInfoCallback parent ;

    StopSpinnerRunnable(UserInfoCallback parent){
        this.parent = parent ;
    }

    @Override
    public void run() {
        if (parent.activity.progressWheel != null && parent.activity.progressWheel.isSpinning())
            parent.activity.progressWheel.stopSpinning();
    }
}
