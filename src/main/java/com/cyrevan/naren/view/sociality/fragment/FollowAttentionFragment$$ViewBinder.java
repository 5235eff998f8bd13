/*
 * Connects a FollowAttentionFragment to the views of its inflated layout. bind looks up five
 * required views by id, casts each one to the type of its target field and assigns it, and wires
 * the retry button to the fragment's doTry. unbind clears those fields again. bind has to run
 * after the layout holding these ids exists, because every lookup is required.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevan.naren.R;

public class FollowAttentionFragment$$ViewBinder<T extends FollowAttentionFragment> implements ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.list_refresh, "field 'lstUsers'");
    target.lstUsers = finder.castView(view, R.id.list_refresh, "field 'lstUsers'");
    // The retry button is looked up only to attach its listener and is not stored. The debouncing
    // listener drops extra clicks that arrive before the first one is handled.
    view = finder.findRequiredView(source, R.id.btnRetry, "method 'doTry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doTry();
      }
    });
  }

  /**
   * Only the five view fields are cleared here, so the fragment must not use them after unbind
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.im_postion_nothing = null;
    target.llNetworkFailed = null;
    target.progressWheel = null;
    target.refresher = null;
    target.lstUsers = null;
  }
}
