/*
 * Receives the outcome of the position search that UserInfoCallback starts for audited users of
 * boletype 2 or 3, and then shows the profile page. Failure shows the retry view and stops the
 * spinner at once. Success and no-data make the title bar transparent and show the content, and
 * they stop the spinner 500 ms later through a posted runnable. Success puts the profile header
 * above the search list. No-data shows it alone in hrHeadTabView.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.view.search.SearchNotifyListener;

class ProfileSearchNotifyListener implements SearchNotifyListener {

    final UserInfoCallback parentCallback ;

    ProfileSearchNotifyListener(UserInfoCallback parentCallback){
        this.parentCallback = parentCallback ;
    }

    @Override
    public void searchNotifyFail() {
        parentCallback.activity.networkFailedView.setVisibility(View.VISIBLE);
        // Stops the spinner at once, not after a delay, because no content is revealed here.
        if (parentCallback.activity.progressWheel.isSpinning())
            parentCallback.activity.progressWheel.stopSpinning();
    }

    @Override
    public void searchNotifySuccess() {
        parentCallback.activity.titleBar.setBackgroundColor(parentCallback.activity.activity.getResources().getColor(R.color.transparent));
        parentCallback.activity.contentLayout.setVisibility(View.VISIBLE);
        // The spinner stops 500 ms after the content is made visible, not at once.
        parentCallback.activity.progressWheel.postDelayed(new StopSpinnerSuccessRunnable(this), 500);
        parentCallback.activity.hrHeadTabView.setVisibility(View.GONE);
        // searchListHelper and profileHeader are set before this listener is created, so here they
        // are not null.
        parentCallback.activity.searchListHelper.getInformationList().addHeaderView(parentCallback.activity.profileHeader.getView());
    }

    @Override
    public void serrchNotifyNodata() {
        parentCallback.activity.titleBar.setBackgroundColor(parentCallback.activity.activity.getResources().getColor(R.color.transparent));
        parentCallback.activity.contentLayout.setVisibility(View.VISIBLE);
        parentCallback.activity.progressWheel.postDelayed(new StopSpinnerNoDataRunnable(this), 500);
        parentCallback.activity.hrHeadTabView.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated no-data results from stacking the header more than once.
        parentCallback.activity.hrHeadTabView.removeAllViews();
        parentCallback.activity.hrHeadTabView.addView(parentCallback.activity.profileHeader.getView());
    }
}
