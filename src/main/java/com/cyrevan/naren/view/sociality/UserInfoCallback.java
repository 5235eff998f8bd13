/*
 * Receives the profile lookup result and fills OtherPeopleInfoActivity through its package-private
 * fields. A failure shows the retry view. On success the new UserInfo replaces the activity's
 * copy, and the page is built in one of two ways. Audited users with boletype 2 or 3 get a
 * SearchResultFragment whose ProfileSearchNotifyListener finishes the page later. Other users get
 * the header, an OtherPeopleInfoView and blacklist buttons set from isblocked, with the spinner
 * stopped after 500 ms.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.ResultCallback;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.view.search.SearchResultFragment;
import com.cyrevan.naren.view.sociality.widget.OtherPeopleInfoView;

class UserInfoCallback implements ResultCallback<UserInfo> {

    final OtherPeopleInfoActivity activity ;

    UserInfoCallback(OtherPeopleInfoActivity activity){
        this.activity = activity ;
    }

    @Override
    public void notifyFailCallback() {
        activity.networkFailedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifySuccessCallback(UserInfo obj) {
        // Later blacklist clicks read isblocked and user_id from this object.
        activity.userInfo = obj;
        if (("2".equals(activity.userInfo.boletype) ||
                "3".equals(activity.userInfo.boletype)) &&
                "1".equals(activity.userInfo.isaudited)) {
            // For this branch the spinner keeps running until ProfileSearchNotifyListener hears
            // back from the search.
            activity.searchListHelper = new SearchResultFragment(activity.activity, null, "OtherPeopleInfoActivity", activity.hrDetail);
            // Clearing first keeps a retry from adding a second search view.
            activity.hrInfoView.removeAllViews();
            activity.hrInfoView.addView(activity.searchListHelper.getSearchPostionView());
            activity.searchListHelper.setBoleId(activity.userInfo.user_id);
            activity.searchListHelper.setBoleType(activity.userInfo.boletype);
            activity.searchListHelper.refresh(15);
            activity.searchListHelper.setSearchNotifyListener(new ProfileSearchNotifyListener(this));
        } else {
            activity.titleBar.setBackgroundColor(activity.activity.getResources().getColor(R.color.transparent));
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.progressWheel.postDelayed(new StopSpinnerRunnable(this), 500);
            // Clearing both containers keeps a repeated success, as after retry, from stacking old
            // views.
            activity.headTabView.removeAllViews();
            activity.headTabView.addView(activity.profileHeader.getView());
            OtherPeopleInfoView infoViews = new OtherPeopleInfoView(
                    activity.activity);
            activity.infoView.removeAllViews();
            activity.infoView.addView(infoViews);
            infoViews.setDatas(activity.userInfo);

            // The same state-to-button mapping as the blacklist result handler; an unknown
            // isblocked leaves the buttons as laid out.
            if (activity.userInfo.isblocked.equals(UserInfo.BLOCK_STATE_OUT)) {
                activity.blackListButton.setBackgroundResource(R.drawable.button_black_selector);
                activity.blackListButton.setText(R.string.add_blacklist);
                activity.reportButton.setVisibility(View.VISIBLE);
            } else if (activity.userInfo.isblocked.equals(UserInfo.BLOCK_STATE_IN)) {
                activity.blackListButton.setBackgroundResource(R.drawable.button_red);
                activity.blackListButton.setText(R.string.remove_blacklist);
                activity.reportButton.setVisibility(View.GONE);
            }
        }
    }
}
