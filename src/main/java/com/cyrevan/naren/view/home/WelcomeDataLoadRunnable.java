/*
 * Startup step for WelcomeActivity that waits until the trade, position-type and city lists all
 * exist, then records the app version and moves on to the login check. Each pass builds fresh
 * controllers and copies their lists into the activity's fields. While any list is null, it starts
 * all three requests and reposts itself on handler2. Once all exist, it either runs a version
 * check first, whose WelcomeUpdateListener resumes at checkLoginState, or calls checkLoginState
 * directly.
 */
package com.cyrevan.naren.view.home;

import com.cyrevan.naren.controller.CityListController;
import com.cyrevan.naren.controller.PositionTypeController;
import com.cyrevan.naren.controller.TradeListRequest;
import com.cyrevan.naren.controller.VersionCheckRequest;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.utils.SystemHelper;

class WelcomeDataLoadRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeDataLoadRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TradeListRequest tradeRequest = new TradeListRequest(
                this.activity.activity);
        this.activity.tradeList = tradeRequest.getmTradeListResponse();
        PositionTypeController positionRequest = new PositionTypeController(
                this.activity.activity);
        this.activity.positionTypeList = positionRequest
                .getmPositionTypeListResponse();
        CityListController cityListRequest = new CityListController(
                this.activity.activity);
        this.activity.cityList = cityListRequest.getmCityListResponse();
        // A single null list restarts all three requests, not only the one that is missing.
        if (this.activity.tradeList == null
                || this.activity.positionTypeList == null
                || this.activity.cityList == null) {
            // Cached lists missing: fetch them and retry later
            tradeRequest.startRequest();
            positionRequest.startRequest();
            cityListRequest.startRequest();
            // Reposting this same runnable after splashDelay makes the check repeat for as long as
            // any list stays null.
            this.activity.handler2.postDelayed(this,
                    WelcomeActivity.splashDelay);
            return;
        }
        // The current version is written on every pass that gets past the list check, before
        // either branch below.
        AppPreferences.getInstance().putPreferences(
                "version",
                SystemHelper.getVersion(this.activity.activity));
        // A version check runs only when isInitialized is false. This branch returns, so reaching
        // checkLoginState is left to the update listener's callbacks.
        if (!AppPreferences.getInstance().isInitialized) {
            VersionCheckRequest versionRequest = new VersionCheckRequest(
                    this.activity.activity);
            versionRequest.startRequest();
            versionRequest.setmUpdateAppRequestLinstener(new WelcomeUpdateListener(this));
            return;
        }
        this.activity.checkLoginState();
    }
}
