/*
 * Handles a pick in the property popup: shows the name on the option bar under code 1002, stores
 * the name and id as search keywords, sets bar state 1004 and refreshes with 15 if a list
 * controller exists.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Property;

class PropertyCallBackHandler implements SearchTypeCallback<Property> {
    final SearchResultActivity activity;

    PropertyCallBackHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SearchTypePotionCallBack(Property object, int selectPosition) {
        activity.typeOptionView.setSearchTypeOptionText(1002, object.name);
        activity.searchKeyWords.setPropertyKeyWords(object.name);
        activity.searchKeyWords.setPropertyKeyWordsId(object.id);
        activity.typeOptionView.changeState(1004);
        if (activity.listController != null) {
            activity.listController.refresh(15);
        }
    }
}
