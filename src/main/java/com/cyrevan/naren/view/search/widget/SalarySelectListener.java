/*
 * Forwards a salary choice from the search-type list: it hides the content view's panel first,
 * then passes the chosen Salary and its position to the view's salaryCallback.
 */
package com.cyrevan.naren.view.search.widget;

import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Salary;

class SalarySelectListener implements SearchTypeCallback<Salary>{
    final SearchTypeContentView contentView;
    SalarySelectListener(SearchTypeContentView contentView){
        this.contentView=contentView;
    }

    @Override
    public void SearchTypePotionCallBack(Salary data, int position) {
        contentView.hideSearchTypeContent();
        contentView.salaryCallback.SearchTypePotionCallBack(data,position);
    }

}
