/*
 * On a click, switches the option view to state 1003, then reports the clicked view and that same
 * state through its clickCallback.
 */
package com.cyrevan.naren.view.search.widget;

import android.view.View;

class OptionStateThreeClickListener implements View.OnClickListener{
    final SearchTypeOptionView optionView;
    OptionStateThreeClickListener(SearchTypeOptionView view){
        optionView=view;
    }

    @Override
    public void onClick(View view) {

        optionView.changeState(1003);
        optionView.clickCallback.clickSearchTypeOption(view,1003);
    }
}
