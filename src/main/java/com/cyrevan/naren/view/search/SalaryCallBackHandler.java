/*
 * Handles a pick in the salary options: shows the name on the option bar under code 1001, stores
 * only the name as a keyword with no id, sets bar state 1004 and refreshes with 15 if a controller
 * exists.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Salary;

class SalaryCallBackHandler implements SearchTypeCallback<Salary> {
    final SearchResultActivity activity;

    SalaryCallBackHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SearchTypePotionCallBack(Salary object, int position) {
        activity.typeOptionView.setSearchTypeOptionText(1001, object.name);
        activity.searchKeyWords.setSalaryKeyWords(object.name);
        activity.typeOptionView.changeState(1004);
        if (activity.listController != null) {
            activity.listController.refresh(15);
        }
    }
}
