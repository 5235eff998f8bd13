/*
 * Binds PostionActionHistoryView's container field to the view with the
 * postion_action_history_view id and clears it on unbind.
 */
package com.cyrevan.naren.view.position.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class PostionActionHistoryView$$ViewBinder<T extends com.cyrevan.naren.view.position.widget.PostionActionHistoryView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view that is not a LinearLayout fails here with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.postion_action_history_view, "field 'postion_action_history_view'");
    target.postion_action_history_view = finder.castView(view, R.id.postion_action_history_view, "field 'postion_action_history_view'");
  }

  @Override public void unbind(T target) {
    target.postion_action_history_view = null;
  }
}
