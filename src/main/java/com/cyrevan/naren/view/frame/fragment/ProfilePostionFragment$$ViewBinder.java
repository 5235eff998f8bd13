/*
 * Wires ProfilePostionFragment to its inflated layout. bind looks up each required view by id,
 * casts it to the field's type and stores it, then hooks the retry button to a click listener.
 * unbind clears the same fields. findRequiredView fails with the quoted description when an id is
 * missing, so the layout must contain all six ids.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class ProfilePostionFragment$$ViewBinder<T extends ProfilePostionFragment> implements ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The retry button is not kept in a field; only its click listener holds the target fragment.
    view = finder.findRequiredView(source, R.id.btnRetry, "method 'toReTry'");
    view.setOnClickListener(new ProfilePositionFragmentRetryClickListener(this, target));
  }

  /**
   * Nulling the fields stops the fragment from holding views after its view hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.im_postion_nothing = null;
    target.llNetworkFailed = null;
    target.progressWheel = null;
    target.refresher = null;
    target.recyclerview = null;
  }
}
