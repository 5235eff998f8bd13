/*
 * Forwards a property choice from the search-type list: it hides the content view's panel first,
 * then passes the chosen Property and its position to the view's propertyCallback.
 */
package com.cyrevan.naren.view.search.widget;

import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Property;

class PropertySelectListener implements SearchTypeCallback<Property>{
    final SearchTypeContentView contentView;
    PropertySelectListener(SearchTypeContentView contentView){
        this.contentView=contentView;
    }
    @Override
    public void SearchTypePotionCallBack(Property data, int position) {

        contentView.hideSearchTypeContent();
       contentView.propertyCallback.SearchTypePotionCallBack(data, position);
    }
}
