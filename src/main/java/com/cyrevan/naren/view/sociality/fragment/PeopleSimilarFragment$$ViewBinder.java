/*
 * Binds the views of the similar-people layout into the fragment's package-visible fields and
 * wires up the retry button. bind looks up each id with findRequiredView, so a layout missing one
 * of these ids fails during bind rather than leaving a null field. castView converts each view to
 * its field's type. unbind sets the same eight fields back to null; the delayed progress stopper's
 * null check covers a run after that.
 */
package com.cyrevan.naren.view.sociality.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevan.naren.R;

public class PeopleSimilarFragment$$ViewBinder<T extends com.cyrevan.naren.view.sociality.fragment.PeopleSimilarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewTitleBar, "field 'viewTitleBar'");
    target.viewTitleBar = finder.castView(view, R.id.viewTitleBar, "field 'viewTitleBar'");
    view = finder.findRequiredView(source, R.id.llNetworkFailed, "field 'llNetworkFailed'");
    target.llNetworkFailed = view;
    view = finder.findRequiredView(source, R.id.texFailed, "field 'texFailed'");
    target.texFailed = finder.castView(view, R.id.texFailed, "field 'texFailed'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.listUsers, "field 'listUsers'");
    target.listUsers = finder.castView(view, R.id.listUsers, "field 'listUsers'");
    view = finder.findRequiredView(source, R.id.gridUsers, "field 'gridUsers'");
    target.gridUsers = finder.castView(view, R.id.gridUsers, "field 'gridUsers'");
    view = finder.findRequiredView(source, R.id.ll_refresh_view, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_refresh_view, "field 'llList'");
    view = finder.findRequiredView(source, R.id.gl_refresh_view, "field 'glList'");
    target.glList = finder.castView(view, R.id.gl_refresh_view, "field 'glList'");
    // The retry button is not kept in a field. Its listener holds the binder and the target and
    // calls doTry.
    view = finder.findRequiredView(source, R.id.btnRetry, "method 'doTry'");
    view.setOnClickListener(new PeopleSimilarRetryClickListener(this, target));
  }

  /**
   * Only field references are dropped here, and the retry listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.viewTitleBar = null;
    target.llNetworkFailed = null;
    target.texFailed = null;
    target.progressWheel = null;
    target.listUsers = null;
    target.gridUsers = null;
    target.llList = null;
    target.glList = null;
  }
}
