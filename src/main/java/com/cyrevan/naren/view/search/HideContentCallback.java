/*
 * Forwards the content view's hide event to the result activity, which then calls
 * changeState(1004) on its option view.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.view.search.widget.SearchTypeContentViewCallBack;

/**
 * 隐藏内容条件框
 */
class HideContentCallback implements SearchTypeContentViewCallBack {
    final  SearchResultActivity activity;
    HideContentCallback(SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void hideSearchTypeContentViewCallBack() {
        activity.typeOptionView.changeState(1004);
    }

}
