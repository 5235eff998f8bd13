/*
 * Callback reporting the clicked option view and the state its listener set.
 */
package com.cyrevan.naren.view.search.widget;

import android.view.View;

public interface SearchTypeOptionCallBack {
    void clickSearchTypeOption(View view,int state);
}
