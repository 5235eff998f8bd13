/*
 * Connects ProfilePostionCollectFragment to its layout: bind looks up five required views by id,
 * casts them to the field types and stores them, then routes debounced clicks on btnRetry to
 * toReTry; unbind clears those five fields.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevan.naren.R;

public class ProfilePostionCollectFragment$$ViewBinder<T extends ProfilePostionCollectFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_postion_nothing, "field 'im_postion_nothing'");
    target.im_postion_nothing = finder.castView(view, R.id.im_postion_nothing, "field 'im_postion_nothing'");
    view = finder.findRequiredView(source, R.id.llNetworkFailed, "field 'llNetworkFailed'");
    // Stored uncast because the field is a plain View.
    target.llNetworkFailed = view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.refresher, "field 'refresher'");
    target.refresher = finder.castView(view, R.id.refresher, "field 'refresher'");
    // This RecyclerView is the one the fragment later gives its layout manager and adapter.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // btnRetry only gets a listener and is not kept in a field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.btnRetry, "method 'toReTry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toReTry();
        }
      });
  }

  @Override public void unbind(T target) {
    target.im_postion_nothing = null;
    target.llNetworkFailed = null;
    target.progressWheel = null;
    target.refresher = null;
    target.recyclerview = null;
  }
}
