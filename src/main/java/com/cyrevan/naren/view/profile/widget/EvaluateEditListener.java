/*
 * Forwards a debounced click to the evaluate view's doEdit method, keeping the binder and target
 * it was created with.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EvaluateEditListener extends DebouncingOnClickListener {
  final MyProfileInfoViewEvaluateView$$ViewBinder binder;
  final MyProfileInfoViewEvaluateView view;

  EvaluateEditListener(MyProfileInfoViewEvaluateView$$ViewBinder binder, MyProfileInfoViewEvaluateView target) {
    this.binder = binder;
    this.view = target;
  }

  /**
   * Runs only for the clicks that the debouncing base class lets through.
   */
  @Override public void doClick(View v) {
    view.doEdit();
  }
}
