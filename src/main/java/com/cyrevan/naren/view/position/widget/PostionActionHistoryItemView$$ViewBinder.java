/*
 * Connects PostionActionHistoryItemView's @Bind fields to the views with the matching ids in the
 * source view tree, and clears them again.
 */
package com.cyrevan.naren.view.position.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

public class PostionActionHistoryItemView$$ViewBinder<T extends com.cyrevan.naren.view.position.widget.PostionActionHistoryItemView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails when the view has the wrong type, so a layout missing these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.postion_action_state, "field 'postion_action_state'");
    target.postion_action_state = finder.castView(view, R.id.postion_action_state, "field 'postion_action_state'");
    view = finder.findRequiredView(source, R.id.postion_action_time, "field 'postion_action_time'");
    target.postion_action_time = finder.castView(view, R.id.postion_action_time, "field 'postion_action_time'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'line_horizontal'");
    // The separator is kept as a plain View, so no cast is needed.
    target.line_horizontal = view;
  }

  /**
   * Nulling the fields stops the target from holding the views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.postion_action_state = null;
    target.postion_action_time = null;
    target.line_horizontal = null;
  }
}
