/*
 * Connects NewOpportunityFragment to its layout: bind looks up each required view by id through
 * the Finder, casts it to the field's type and stores it on the target, and wires two listeners
 * that call back into the fragment. unbind nulls the same six fields, so the fragment keeps no
 * views once they are released.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevan.naren.R;

public class NewOpportunityFragment$$ViewBinder<T extends NewOpportunityFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewTitleBar, "field 'viewTitleBar'");
    target.viewTitleBar = finder.castView(view, R.id.viewTitleBar, "field 'viewTitleBar'");
    view = finder.findRequiredView(source, R.id.im_postion_nothing, "field 'im_postion_nothing'");
    target.im_postion_nothing = finder.castView(view, R.id.im_postion_nothing, "field 'im_postion_nothing'");
    view = finder.findRequiredView(source, R.id.llNetworkFailed, "field 'llNetworkFailed'");
    // llNetworkFailed is declared as a plain View, so it is stored without a cast.
    target.llNetworkFailed = view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.refresher, "field 'refresher'");
    target.refresher = finder.castView(view, R.id.refresher, "field 'refresher'");
    // The same list view fills list_refresh and also gets the item click listener, so the lookup
    // message names both the field and the method.
    view = finder.findRequiredView(source, R.id.list_refresh, "field 'list_refresh' and method 'onItemClick'");
    target.list_refresh = finder.castView(view, R.id.list_refresh, "field 'list_refresh'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.btnRetry, "method 'toRetry'");
    // DebouncingOnClickListener routes clicks to doClick, which calls toRetry; btnRetry itself is
    // not kept in a field, so unbind has nothing of it to clear.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toRetry();
        }
      });
  }

  @Override public void unbind(T target) {
    target.viewTitleBar = null;
    target.im_postion_nothing = null;
    target.llNetworkFailed = null;
    target.progressWheel = null;
    target.refresher = null;
    target.list_refresh = null;
  }
}
