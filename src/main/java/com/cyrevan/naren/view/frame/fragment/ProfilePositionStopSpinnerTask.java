/*
 * Runnable that stops the collected positions fragment's progress wheel if it is still spinning.
 */
package com.cyrevan.naren.view.frame.fragment;

class ProfilePositionStopSpinnerTask implements Runnable
{
    final ProfilePostionCollectFragment fragment;

    ProfilePositionStopSpinnerTask(ProfilePostionCollectFragment fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // The null check covers a wheel that is absent when the task runs. The isSpinning check
        // turns a repeat run into a no-op.
        if (fragment.progressWheel != null && fragment.progressWheel.isSpinning())
        {
            fragment.progressWheel.stopSpinning();
        }
    }
}
