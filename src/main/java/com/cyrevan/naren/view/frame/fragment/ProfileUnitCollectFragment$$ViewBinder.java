/*
 * Wires ProfileUnitCollectFragment to its layout. bind looks up each required view by id, casts it
 * and stores it in the fragment's field, then attaches listeners to the list and the retry button.
 * unbind clears the fields. A missing id makes findRequiredView fail with the quoted description.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class ProfileUnitCollectFragment$$ViewBinder<T extends ProfileUnitCollectFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_postion_nothing, "field 'im_postion_nothing'");
    target.im_postion_nothing = finder.castView(view, R.id.im_postion_nothing, "field 'im_postion_nothing'");
    view = finder.findRequiredView(source, R.id.llNetworkFailed, "field 'llNetworkFailed'");
    target.llNetworkFailed = view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.refresher, "field 'refresher'");
    target.refresher = finder.castView(view, R.id.refresher, "field 'refresher'");
    // The list view is both stored and given an item-click listener that forwards taps to the
    // fragment's onItemClick.
    view = finder.findRequiredView(source, R.id.list_refresh, "field 'list_refresh' and method 'onItemClick'");
    target.list_refresh = finder.castView(view, R.id.list_refresh, "field 'list_refresh'");
    ((AdapterView<?>) view).setOnItemClickListener(new UnitItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btnRetry, "method 'toReTry'");
    view.setOnClickListener(new RetryClickListener(this, target));
  }

  /**
   * Clearing progressWheel here is why StopSpinnerRunnable checks it for null before use.
   */
  @Override public void unbind(T target) {
    target.im_postion_nothing = null;
    target.llNetworkFailed = null;
    target.progressWheel = null;
    target.refresher = null;
    target.list_refresh = null;
  }
}
