/*
 * Closes the search-type panel on a click: it hides the content view's panel first, then calls the
 * view's hideCallback so the owner can react.
 */
package com.cyrevan.naren.view.search.widget;

import android.view.View;

class ContentCloseClickListener implements View.OnClickListener{
    final SearchTypeContentView contentView;
    ContentCloseClickListener(SearchTypeContentView contentView){
        this.contentView=contentView;
    }

    @Override
    public void onClick(View v) {
        contentView.hideSearchTypeContent();
        contentView.hideCallback.hideSearchTypeContentViewCallBack();
    }
}
