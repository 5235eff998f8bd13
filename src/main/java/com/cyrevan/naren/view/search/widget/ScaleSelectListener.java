/*
 * Forwards a scale choice from the search-type list: it hides the content view's panel first, then
 * passes the chosen Scale and its position to the view's scaleCallback.
 */
package com.cyrevan.naren.view.search.widget;

import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Scale;

class ScaleSelectListener implements SearchTypeCallback<Scale>{
    final SearchTypeContentView contentView;
    ScaleSelectListener(SearchTypeContentView contentView){
        this.contentView=contentView;
    }

    @Override
    public void SearchTypePotionCallBack(Scale data, int position) {
        contentView.hideSearchTypeContent();
        contentView.scaleCallback.SearchTypePotionCallBack(data, position);
    }

}
