/*
 * ButterKnife binder that finds the toolbar and sliding tab view in source by resource id and
 * casts them into the target activity's fields, so both are set before the activity uses them;
 * unbind sets both fields back to null.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class ContactsFollowActivity$$ViewBinder<T extends ContactsFollowActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the message, when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
    target.mAbSlidingTabView = finder.castView(view, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mAbSlidingTabView = null;
  }
}
