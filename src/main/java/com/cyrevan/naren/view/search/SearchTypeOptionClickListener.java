/*
 * Toggles the filter content panel for the option tapped on the bar: codes 1001, 1002 and 1003
 * pair with the first, second and third content view. If that panel is visible, it is hidden, the
 * content area goes back to wrap size and the bar state is set to 1004. Otherwise the show method
 * for that panel is called. Any other code is ignored.
 */
package com.cyrevan.naren.view.search;

import android.view.View;

import com.cyrevan.naren.view.search.widget.SearchTypeOptionCallBack;

/**
 * 处理搜索选项点击后跳转至内容显示。
 */
class SearchTypeOptionClickListener implements SearchTypeOptionCallBack {
    final SearchResultActivity activity;

    SearchTypeOptionClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickSearchTypeOption(View inclusionView, int mPosition) {
        if (mPosition ==  1001) {
            // The visibility check makes a second tap on the same option close its panel.
            if (activity.typeContentView.getSearchTypeContentOneView().getVisibility() == View.VISIBLE) {
                activity.typeContentView.getSearchTypeContentOneView().setVisibility(View.GONE);
                activity.typeContentView.setLayoutParamsSearchTypeContentWarap();
                activity.typeOptionView.changeState(1004);
            } else {
                activity.typeContentView.showSearchTypeContentOne();
            }
        } else if (mPosition == 1002) {
            if (activity.typeContentView.getSearchTypeContentTwoView().getVisibility() == View.VISIBLE) {
                activity.typeContentView.getSearchTypeContentTwoView().setVisibility(View.GONE);
                activity.typeContentView.setLayoutParamsSearchTypeContentWarap();
                activity.typeOptionView.changeState(1004);
            } else {
                activity.typeContentView.showSearchTypeContentTwo();
            }
        } else if (mPosition == 1003) {
            if (activity.typeContentView.getSearchTypeContentThreeView().getVisibility() == View.VISIBLE) {
                activity.typeContentView.getSearchTypeContentThreeView().setVisibility(View.GONE);
                activity.typeContentView.setLayoutParamsSearchTypeContentWarap();
                activity.typeOptionView.changeState(1004);
            } else {
                activity.typeContentView.showSearchTypeContentThree();
            }
        }
    }
}
