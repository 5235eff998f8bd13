/*
 * Handles a pick in the scale options: shows the name on the option bar under code 1003, stores
 * the scale name and id as keywords, sets bar state 1004 and refreshes the list with 15 when a
 * list controller is present.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Scale;

class ScaleCallBackHandler implements SearchTypeCallback<Scale> {
    final SearchResultActivity activity;

    ScaleCallBackHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SearchTypePotionCallBack(Scale object, int position) {
        activity.typeOptionView.setSearchTypeOptionText(
                1003, object.name);
        activity.searchKeyWords.setScaleKeyWords(object.name);
        activity.searchKeyWords.setScaleKeyWordsId(object.id);
        activity.typeOptionView.changeState(1004);
        if (activity.listController != null) {
            activity.listController.refresh(15);
        }
    }
}
