/*
 * Runnable that stops the position list fragment's progress wheel if it is still spinning.
 */
package com.cyrevan.naren.view.frame.fragment;

class ProfilePositionFragmentStopSpinnerTask implements Runnable
{
    final ProfilePostionFragment fragment;

    ProfilePositionFragmentStopSpinnerTask(ProfilePostionFragment fragment)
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
