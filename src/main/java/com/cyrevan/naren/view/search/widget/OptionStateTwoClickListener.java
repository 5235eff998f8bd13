/*
 * On a click, switches the option view to state 1002, then reports the clicked view and that same
 * state through its clickCallback.
 */
package com.cyrevan.naren.view.search.widget;

import android.view.View;

class OptionStateTwoClickListener implements View.OnClickListener{
    final SearchTypeOptionView optionView;
    OptionStateTwoClickListener(SearchTypeOptionView view){
        optionView=view;
    }

    @Override
    public void onClick(View view) {

        optionView.changeState(1002);
        optionView.clickCallback.clickSearchTypeOption(view,1002);
    }
}
