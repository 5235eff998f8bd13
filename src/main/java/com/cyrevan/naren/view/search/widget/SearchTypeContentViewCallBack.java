/*
 * Callback that tells the owner the search-type content panel was closed.
 */
package com.cyrevan.naren.view.search.widget;

public interface SearchTypeContentViewCallBack {
    void hideSearchTypeContentViewCallBack();
}
